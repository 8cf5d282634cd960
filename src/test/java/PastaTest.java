import static net.meldevex.pastacountdown.CountDownTest.board;
import static net.meldevex.pastacountdown.CountDownTest.click;
import static net.meldevex.pastacountdown.CountDownTest.item;
import static net.meldevex.pastacountdown.CountDownTest.showing;
import static net.meldevex.pastacountdown.CountDownTest.waitUntil;

import java.awt.Window;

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
    public void initOpensTheClockInItsOwnFrameWithItsCountRunning() throws Exception {
        new Pasta().init();
        CountDown c = showing(CountDown.class);
        click(item(c, "Start Count"));
        waitUntil(() -> board(c).getText().equals("00:04:59"));
    }
}
