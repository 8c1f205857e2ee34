package it.dorralia.iqmeter.model;

/**
 * A mapping tool, known by its name.
 */
public class MappingTool {

    private String name;

    public MappingTool(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
