package net.meldevex.pastacountdown;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Main window: a countdown in hours, minutes and seconds. The board is redrawn once a second by
 * run(), which needs its own thread.
 */
public class CountDown extends javax.swing.JFrame implements Runnable{
    
    /** Creates new form CountDown */
    public CountDown() {
		initComponents();
    }
    
	//définition des variables utiles...
	volatile int hours = 0 ; //heures restant avant l'arrêt du compteur
	volatile int min = 5 ; //minutes restant avant l'arrêt du compteur
	volatile int sec = 0 ; //secondes restant avant l'arrêt du compteur
	/**
	 * These start values are copied from the defaults above (0:05:00). Reset restores them and a
	 * confirmed SetTimer replaces them.
	 */
	int reset_hours = hours ; //heures de départ
	int reset_min = min ; //minutes de départ
	int reset_sec = sec ; //secondes de départ
	volatile boolean running = false; //le statut du compteur (gelé ou pas)
	volatile boolean alarm = false; //l'alarme
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        CountDownBoard = new JLabel();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        setTime = new javax.swing.JMenuItem();
        resetTime = new javax.swing.JMenuItem();
        startCount = new javax.swing.JMenuItem();
        freezeCount = new javax.swing.JMenuItem();
        exitMenuItem = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        aboutMenuItem = new javax.swing.JMenuItem();
        
        setTitle("The Pasta CountDown Center");
        setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 18));
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("pasta.jpg")));
        setLocationRelativeTo(null);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });
        
        CountDownBoard.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 48));
        CountDownBoard.setForeground(new java.awt.Color(102, 0, 102));
        CountDownBoard.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // This shows the starting value until the first tick of run(), one second after the thread
        // starts.
        CountDownBoard.setText(fill2char(hours)+":"+fill2char(min)+":"+fill2char(sec));
        CountDownBoard.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        getContentPane().add(CountDownBoard, java.awt.BorderLayout.NORTH);
        
        fileMenu.setText("CountDown");
        fileMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileMenuActionPerformed(evt);
            }
        });
        
        setTime.setText("Set Time");
        setTime.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setTimeActionPerformed(evt);
            }
        });
        
        fileMenu.add(setTime);
        
        resetTime.setText("Reset Time");
        resetTime.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetTimeActionPerformed(evt);
            }
        });
        
        fileMenu.add(resetTime);
        
        startCount.setText("Start Count");
        startCount.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startCountActionPerformed(evt);
            }
        });
        
        fileMenu.add(startCount);
        
        freezeCount.setText("Freeze Count");
        freezeCount.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                freezeCountActionPerformed(evt);
            }
        });
        
        fileMenu.add(freezeCount);
        
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        
        fileMenu.add(exitMenuItem);
        
        menuBar.add(fileMenu);
        
        helpMenu.setText("About");
        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });
        
        helpMenu.add(aboutMenuItem);
        
        menuBar.add(helpMenu);
        
        setJMenuBar(menuBar);
        
        pack();
    }//GEN-END:initComponents
    
    /**
     * This restores the start values and silences the alarm but leaves running as it was. The
     * board shows the new time at the next tick.
     */
    private void resetTimeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_resetTimeActionPerformed
		alarm = false ;
		
		hours = reset_hours ;
		min = reset_min ;
		sec = reset_sec ;
		
		CountDownBoard.repaint(500);
    }//GEN-LAST:event_resetTimeActionPerformed
    
    /**
     * Only pauses the count. If the alarm is on, it keeps sounding until Reset or Set Time.
     */
    private void freezeCountActionPerformed(ActionEvent evt) {//GEN-FIRST:event_freezeCountActionPerformed
		running = false ;
    }//GEN-LAST:event_freezeCountActionPerformed
    
    /**
     * This does not clear the alarm. Starting from 0:00:00 sounds the alarm again on the next
     * tick.
     */
    private void startCountActionPerformed(ActionEvent evt) {//GEN-FIRST:event_startCountActionPerformed
		running = true ;
    }//GEN-LAST:event_startCountActionPerformed
    
    private void setTimeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_setTimeActionPerformed
		//Show setTimer
        SetTimer timer = new SetTimer(new JFrame(), true);
		timer.setLocationRelativeTo(this);
        // The dialog is modal, so show() blocks until it is closed.
        timer.show();
        timer.getOwner().dispose();
        if(timer.getReturnStatus() == SetTimer.RET_OK){
			// On OK, both the current and the start values take the new time. On cancel, the time
			// is left unchanged.
			hours = reset_hours = timer.getHours();
			min = reset_min = timer.getMin();
			sec = reset_sec = timer.getSec();
		}
		// The alarm is silenced whether the dialog was confirmed or cancelled.
		alarm = false ;
    }//GEN-LAST:event_setTimeActionPerformed
    
    private void aboutMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_aboutActionPerformed
        //Show About
        About a = new About(new JFrame(), true);
		a.setLocationRelativeTo(this);
        a.show();
        a.getOwner().dispose();
    }//GEN-LAST:event_aboutActionPerformed
    
    private void fileMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileMenuActionPerformed
    }//GEN-LAST:event_fileMenuActionPerformed
    
    private void exitMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exitMenuItemActionPerformed
        // Exit does what closing the window does: exitForm ends the JVM, or the applet's clock is
        // disposed, which ends the countdown thread.
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }//GEN-LAST:event_exitMenuItemActionPerformed
    
    /** Exit the Application, or let the applet's clock be disposed on close */
    private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        if (getDefaultCloseOperation() != DISPOSE_ON_CLOSE) {
            System.exit( 0 ) ;
        }
    }//GEN-LAST:event_exitForm
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        CountDown c = new CountDown();
		new Thread(c).start();
		c.setSize(350, 150);
		c.show();
    }
    
	
	/**
	 * Each pass sleeps, shows the current value, handles the alarm, then counts down one second.
	 * Because display comes before decrement, the board lags the fields by one tick. The loop ends
	 * once the window is disposed.
	 */
	public void run(){
		try{
			while(isDisplayable()){
				Thread.sleep(1000);
				CountDownBoard.setText(fill2char(hours)+":"+fill2char(min)+":"+fill2char(sec));
				CountDownBoard.repaint(500);
				
				// While the alarm is on, each pass turns the board red and plays the tune for two
				// seconds. A pass then takes about three seconds.
				if(!alarm){
					CountDownBoard.setForeground(new Color(102, 0, 102) );
				}else{
					CountDownBoard.setForeground(Color.RED);
					// MIDI errors are caught here so that the countdown loop keeps going.
					try{
						Sequence sequence = MidiSystem.getSequence(getClass().getResource("dontcare.mid"));
						// Créer un séquenceur et le connecter à la source
						Sequencer sequencer = MidiSystem.getSequencer();
						// A new sequencer is opened and closed on every alarm pass.
						sequencer.open();
						sequencer.setSequence(sequence);
						// Jouer pendant deux secondes
						sequencer.start();
						Thread.sleep(2000);
						sequencer.stop();
						sequencer.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				// Reaching 0:00:00 stops the count and raises the alarm. Hours never go below
				// zero.
				if ( running == true){
					if(min == 0 && sec ==0 && hours == 0){
						running = false ;
						alarm = true ;
					}else if (sec == 0 ){
						sec = 59 ;
						if ( min == 0){
							min = 59 ;
							hours = hours - 1 ;
						}else{
							min = min - 1 ;
						}
					}else{
						sec = sec - 1 ;
					}
				}
			}
		}catch (Exception e){e.printStackTrace();}
	}
	
	
	
	
	
	
	// complète à deux chiffres (garde les deux derniers)
	String fill2char(int a){
		// Example: 7 gives "07", 42 gives "42", and 105 gives "05", because only the last two
		// characters are kept.
		String s = "0"+Integer.toString(a);
		s=s.substring(s.length()-2);
		return s ;
	}
	
	
	
	
	
	
	
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel CountDownBoard;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenuItem setTime;
    private javax.swing.JMenuItem resetTime;
    private javax.swing.JMenuItem startCount;
    private javax.swing.JMenuItem freezeCount;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JMenuItem aboutMenuItem;
    // End of variables declaration//GEN-END:variables
	
    
}
