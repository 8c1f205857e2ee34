/*
 * Last wizard dialog: it shows the mapping tools stored in the shared Modello in a combo box.
 * Having no next step, it offers only a Back button.
 */
package it.dorralia.iqmeter.view.wizard;

import it.dorralia.iqmeter.model.MappingTool;
import it.dorralia.ping.framework.Modello;
import it.dorralia.ping.framework.Vista;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComboBox;

public class ProjectWizardStep4 extends WizardStep {

    private Modello modello;

    private JComboBox<MappingTool> comboTools = new JComboBox<MappingTool>();

    public ProjectWizardStep4(Vista vista, Modello modello, Action back) {
        super("New project - step 4", vista, ProjectWizardStep3.class, null);
        this.modello = modello;
        comboTools.setName("comboToolsStep");
        getContentPane().add(comboTools, BorderLayout.CENTER);
        addButton(back);
    }

    /**
     * Fills the combo with the model's MappingToolListNew and selects again the index saved as
     * ComboToolSelectedIndex.
     */
    @SuppressWarnings("unchecked")
    public void buildCombo() {
        // Cleared first, so repeated calls don't add the tools twice.
        comboTools.removeAllItems();
        List<MappingTool> tools = (List<MappingTool>) modello.getBean("MappingToolListNew");
        // With no list stored yet, for example after a failed load, the combo stays empty.
        if (tools != null) {
            for (MappingTool tool : tools) {
                comboTools.addItem(tool);
            }
        }
        Integer selectedIndex = (Integer) modello.getBean("ComboToolSelectedIndex");
        // A saved index past the end is ignored; for example, index 2 with only two tools leaves
        // the selection the combo made while filling.
        if (selectedIndex != null && selectedIndex < comboTools.getItemCount()) {
            comboTools.setSelectedIndex(selectedIndex);
        }
    }
}
