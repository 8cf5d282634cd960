/*
 * Shows a modal message, with a single OK button, saying that the entered time is incorrect.
 * SetTimer opens it from its OK handler when parsing or range checks fail. SetTimer then blocks in
 * show() until this dialog closes and afterwards disposes the throwaway owner frame. OK records
 * RET_OK and the close control records RET_CANCEL, but SetTimer does not read the result.
 */
package net.meldevex.pastacountdown;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ErreurDate extends JDialog {
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    
    /** Creates new form ErreurDate */
    public ErreurDate(Frame parent, boolean modal) {
        // With modal true, as SetTimer passes, show() keeps SetTimer's handler waiting until
        // doClose runs.
        super(parent, modal);
        initComponents();
    }
    
    public int getReturnStatus() {
        return returnStatus;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonPanel = new JPanel();
        okButton = new JButton();
        jLabel1 = new JLabel();
        
        // Routes the title-bar close through doClose, so the dialog is disposed and reports
        // RET_CANCEL.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        
        buttonPanel.add(okButton);
        
        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);
        
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        // No title is set; this label is the whole message, centered in the content pane above the
        // button row.
        jLabel1.setText("Attention : l\'heure est incorrecte");
        getContentPane().add(jLabel1, java.awt.BorderLayout.CENTER);
        
        pack();
    }//GEN-END:initComponents
    
    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        doClose(RET_OK);
    }//GEN-LAST:event_okButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        doClose(RET_CANCEL);
    }//GEN-LAST:event_closeDialog
    
    private void doClose(int retStatus) {
        // Storing the status before setVisible(false) matters because hiding is what releases a
        // caller blocked in show().
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        new ErreurDate(new JFrame(), true).show();
    }
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JLabel jLabel1;
    // End of variables declaration//GEN-END:variables
    
    private int returnStatus = RET_CANCEL;
}
