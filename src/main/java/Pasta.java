import javax.swing.JApplet;

import net.meldevex.pastacountdown.CountDown;

public class Pasta extends JApplet {
	CountDown c;
	public void init(){
		c = new CountDown();
		// Closing the clock disposes it, which ends its thread, and leaves the host running.
		c.setDefaultCloseOperation(CountDown.DISPOSE_ON_CLOSE);
		new Thread(c).start();
		// The clock runs in its own separate frame, not inside the applet area.
		c.setSize(350, 150);
		c.show();
	}
	public void destroy(){
		c.dispose();
	}
}
