/*
 * Loads the list of mapping tools from a properties file found through the current thread's
 * context class loader. Every read failure, a missing file included, becomes a DAOException.
 */
package it.dorralia.iqmeter.persistence;

import it.dorralia.iqmeter.model.MappingTool;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PropertiesLoader {

    public static final String TOOLS_FILE = "tools-conf.properties";

    /**
     * Reads the mapping tools listed, comma separated, under the key "tools" of tools-conf.properties,
     * in the file's order.
     */
    public static List<MappingTool> loadAvailableTools() throws DAOException {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(TOOLS_FILE)) {
            // A null stream means no such resource. A null resource is allowed in
            // try-with-resources, and close is then skipped. FileNotFoundException is an
            // IOException, so it lands in the catch below with the message "Can't read
            // tools-conf.properties: java.io.FileNotFoundException: tools-conf.properties".
            if (in == null) {
                throw new FileNotFoundException(TOOLS_FILE);
            }
            Properties properties = new Properties();
            properties.load(in);
            List<MappingTool> tools = new ArrayList<MappingTool>();
            // A missing key gives "", and so an empty list; "A, ,B" yields A and B, since blank
            // entries are dropped after trimming.
            for (String name : properties.getProperty("tools", "").split(",")) {
                if (!name.trim().isEmpty()) {
                    tools.add(new MappingTool(name.trim()));
                }
            }
            return tools;
        } catch (IOException ex) {
            throw new DAOException("Can't read " + TOOLS_FILE + ": " + ex, ex);
        }
    }
}
