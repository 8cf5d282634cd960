/*
 * Shows a modal about box with an image title and a tagline, closed by OK or by the window's close
 * control. CountDown's About menu item builds it with a throwaway JFrame as owner and calls
 * show(), which blocks while the dialog is modal. It then disposes that owner. Both ways out go
 * through doClose, which records RET_OK or RET_CANCEL before hiding, so getReturnStatus is
 * meaningful once show() has returned; nothing in the shown code reads it.
 */
package net.meldevex.pastacountdown;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

public class About extends JDialog {
    /**
     * Status values read through getReturnStatus; RET_CANCEL is also the initial value, so a
     * dialog that is never closed reports cancel.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    
    /** Creates new form About */
    public About(Frame parent, boolean modal) {
        // The modal flag passed here decides whether show() blocks the caller until doClose hides
        // the dialog.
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
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        
        setTitle("About Count Down");
        setLocationRelativeTo(jPanel1);
        setResizable(false);
        // Closing by the title bar counts as cancel, while the OK button counts as OK.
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
        
        // Zero rows with one column stacks the two labels vertically, adding a row for each label
        // added.
        jPanel1.setLayout(new GridLayout(0,1));
        jPanel1.setBackground(Color.WHITE);
        jPanel1.setBorder(new MatteBorder(null));
        jLabel1.setBackground(Color.WHITE);
        jLabel1.setFont(new Font("Arial", Font.BOLD, 24));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        // The image is looked up beside this class in its package, the same resource CountDown
        // uses for its window icon.
        jLabel1.setIcon(new ImageIcon(getClass().getResource("pasta.jpg")));
        jLabel1.setText("Count Down Clock");
        jLabel1.setToolTipText("The Great Java Pasta");
        jLabel1.setBorder(new LineBorder(Color.BLACK));
        
        jPanel1.add(jLabel1);

        jLabel2.setBackground(Color.WHITE);
        jLabel2.setFont(new Font("Short Hand", Font.PLAIN, 18));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Viva la Java :)");
        jLabel2.setToolTipText("Viva la revolution !");
        jLabel2.setBorder(new EmptyBorder(new Insets(1,1,1,1)));
        jPanel1.add(jLabel2);
        
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
        
        // pack() sizes the dialog to its contents, and since it is not resizable this stays its
        // final size.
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
        // Status is stored before hiding because hiding a modal dialog is what lets the blocked
        // show() call return, and the caller may read the status right after.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        new About(new JFrame(), true).show();
    }
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel jLabel2;
    // End of variables declaration//GEN-END:variables
    
    private int returnStatus = RET_CANCEL;
}
