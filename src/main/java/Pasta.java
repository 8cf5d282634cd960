import javax.swing.JApplet;

import net.meldevex.pastacountdown.CountDown;

public class Pasta extends JApplet {
	public void init(){
		CountDown c = new CountDown();
		new Thread(c).start();
		// The clock runs in its own separate frame, not inside the applet area.
		c.setSize(350, 150);
		c.show();
	}
}
