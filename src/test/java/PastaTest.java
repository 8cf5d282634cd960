/*
 * Drives the Pasta applet's init from a test and reuses CountDownTest's static helpers to find the
 * CountDown frame, click its menu items and poll for results. After each test, closeWindows
 * disposes every window so that showing finds only frames opened by that test.
 */
import static net.meldevex.pastacountdown.CountDownTest.board;
import static net.meldevex.pastacountdown.CountDownTest.click;
import static net.meldevex.pastacountdown.CountDownTest.item;
import static net.meldevex.pastacountdown.CountDownTest.showing;
import static net.meldevex.pastacountdown.CountDownTest.waitUntil;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import net.meldevex.pastacountdown.CountDown;

import org.junit.After;
import org.junit.Test;

public class PastaTest {
    @After
    public void closeWindows() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    @Test
    public void initOpensACountingClockInItsOwnFrameThatClosesAloneWithTheHostRunning() throws Exception {
        new Pasta().init();
        CountDown c = showing(CountDown.class);
        click(item(c, "Start Count"));
        // The count starts at 00:05:00, so seeing 00:04:59 proves that one tick has run.
        waitUntil(() -> board(c).getText().equals("00:04:59"));
        // Closing the clock, by its window or by Exit, disposes it, ends its count and leaves the
        // host running.
        SwingUtilities.invokeLater(() -> c.dispatchEvent(new WindowEvent(c, WindowEvent.WINDOW_CLOSING)));
        waitUntil(() -> !c.isDisplayable());
        // The first frame is no longer displayable, so showing cannot return it and finds only the
        // frame this second init opens.
        new Pasta().init();
        CountDown d = showing(CountDown.class);
        click(item(d, "Exit"));
        waitUntil(() -> !d.isDisplayable());
        // Dumps the stack traces of all live threads and passes only once none of them is still
        // inside CountDown.run.
        waitUntil(() -> !Arrays.deepToString(Thread.getAllStackTraces().values().toArray()).contains("CountDown.run"));
    }
}
