/*
 * Asks for hours, minutes and seconds in a modal dialog and hands them back to CountDown's Set
 * Time handler. OK parses the three fields and checks their ranges. Only when all checks pass does
 * it store the values and close with RET_OK; any failure opens ErreurDate and leaves this dialog
 * open for another try. Cancel and the close control close with RET_CANCEL. The caller must check
 * getReturnStatus before trusting getHours, getMin and getSec, which otherwise still hold 0.
 */
package net.meldevex.pastacountdown;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SetTimer extends JDialog {
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    
	/**
	 * Accepted values, written only by a successful OK; they stay 0 when the dialog is cancelled
	 * or closed.
	 */
	int hours = 0 ;
	int min = 0 ;
	int sec = 0 ;
	
    /** Creates new form SetTimer */
    public SetTimer(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    public int getReturnStatus() {
        return returnStatus;
    }
	
	/**
	 * Read by CountDown after show() returns, and only when the status is RET_OK.
	 */
	public int getHours(){
		return hours ;
	}
	
	public int getMin(){
		return min ;
	}
	
	public int getSec(){
		return sec ;
	}
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jTextField_heures = new JTextField();
        jLabel2 = new JLabel();
        jTextField_min = new JTextField();
        jLabel3 = new JLabel();
        jTextField_sec = new JTextField();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        jPanel1 = new JPanel();
        
        setLocationRelativeTo(null);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        
        // Zero rows and two columns pair each label with the field added after it, so six
        // components give three rows.
        jPanel2.setLayout(new GridLayout(0, 2));
        
        jLabel1.setText("heure(s)");
        jPanel2.add(jLabel1);
        
        // The fields start at 0, so pressing OK without typing accepts 0:00:00.
        jTextField_heures.setText("0");
        jTextField_heures.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField_heuresActionPerformed(evt);
            }
        });
        
        jPanel2.add(jTextField_heures);
        
        jLabel2.setText("minute(s)");
        jPanel2.add(jLabel2);
        
		jTextField_min.setText("0");
        jPanel2.add(jTextField_min);
        
        jLabel3.setText("seconde(s)");
        jPanel2.add(jLabel3);
        
        jTextField_sec.setText("0");
        jPanel2.add(jTextField_sec);
        
        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);
        
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        
        buttonPanel.add(okButton);
        
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        
        buttonPanel.add(cancelButton);
        
        buttonPanel.add(jPanel1);
        
        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);
        
        pack();
    }//GEN-END:initComponents
    
    private void jTextField_heuresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextField_heuresActionPerformed
    }//GEN-LAST:event_jTextField_heuresActionPerformed
    
    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        try{
			// parseInt throws NumberFormatException for empty text, letters, surrounding spaces or
			// numbers beyond int range, and the catch below treats that exactly like an
			// out-of-range value.
			int h = Integer.parseInt(this.jTextField_heures.getText());
			int m = Integer.parseInt(this.jTextField_min.getText());
			int s = Integer.parseInt(this.jTextField_sec.getText());
			// Hours only need to be non-negative, while minutes and seconds must be 0 to 59: 1,
			// 30, 0 passes, while 0, 60, 0 throws and shows the error.
			if(h < 0 || m < 0 || m >= 60 || s < 0 || s >= 60 ) {
				throw new Exception("heure non valide");
			}
			// The fields are assigned only after every check, so a rejected entry never leaves a
			// partial time behind.
			this.hours = h ;
			this.min = m ;
			this.sec = s ;
			doClose(RET_OK);
		}catch (Exception e){
			//affiche l'erreur
			ErreurDate err_popup = new ErreurDate(new JFrame(), true);
			// The error popup gets its own throwaway owner and is modal, so this handler waits in
			// show() until it closes and then disposes that owner; SetTimer itself stays visible
			// for correction.
			err_popup.setLocationRelativeTo( this );
			err_popup.show();
			err_popup.getOwner().dispose();
			// The trace is printed only after the popup has been dismissed.
			e.printStackTrace();
		}
	}//GEN-LAST:event_okButtonActionPerformed
    
    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        doClose(RET_CANCEL);
    }//GEN-LAST:event_cancelButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        doClose(RET_CANCEL);
    }//GEN-LAST:event_closeDialog
    
    private void doClose(int retStatus) {
        // Same order as the other dialogs: the status is set first, then the dialog is hidden,
        // which releases CountDown's blocked show() call.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        new SetTimer(new JFrame(), true).show();
    }
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField jTextField_heures;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField jTextField_min;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField jTextField_sec;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration//GEN-END:variables
    
    private int returnStatus = RET_CANCEL;
}
