/*
 * Third wizard dialog, holding a check box and a text field for an optional exclusions list file.
 * The field is editable only while the box is ticked.
 */
package it.dorralia.iqmeter.view.wizard;

import it.dorralia.ping.framework.Vista;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProjectWizardStep3 extends WizardStep {

    private JCheckBox exclusionFileCheck;

    private JTextField exclusionFileField = new JTextField(25);

    public ProjectWizardStep3(Vista vista, Action activeTargetFile, Action back, Action next, Action cancel) {
        super("New project - step 3", vista, ProjectWizardStep2.class, ProjectWizardStep4.class);
        // The box fires the given action when clicked. Its label, first taken from the action's
        // name, is then replaced. The names let Vista.getComponente find both controls.
        exclusionFileCheck = new JCheckBox(activeTargetFile);
        exclusionFileCheck.setText("Exclusions list file");
        exclusionFileCheck.setName("checkExclusionFile");
        exclusionFileField.setName("fieldExclusionFile");
        // Starts disabled to match the unticked box.
        exclusionFileField.setEnabled(false);
        JPanel exclusion = new JPanel();
        exclusion.add(exclusionFileCheck);
        exclusion.add(exclusionFileField);
        getContentPane().add(exclusion, BorderLayout.CENTER);
        addButton(back);
        addButton(next);
        addButton(cancel).setText("Cancel");
    }

    public void redisplayExclusionElement() {
        exclusionFileField.setEnabled(exclusionFileCheck.isSelected());
    }

    /**
     * Restores the start state, unticked, empty and disabled, as the Cancel test expects.
     */
    public void cleanExclusionElement() {
        exclusionFileCheck.setSelected(false);
        exclusionFileField.setText("");
        redisplayExclusionElement();
    }
}
