/*
 * Tests the clock by opening it through CountDown.main and working its menus and its SetTimer,
 * ErreurDate and About dialogs. The helpers form one path: open waits for the frame, item and
 * button find controls by their exact text, click queues doClick on the event thread, and showing
 * and waitUntil poll every 50 ms for up to TIMEOUT. Some tests also read or set the clock's
 * package-visible fields, such as hours, min, running and alarm. PastaTest reuses the public
 * helpers.
 */
package net.meldevex.pastacountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The clock's features, driven through its menu items and dialog buttons. A modal dialog blocks the
 * thread that shows it, so every click goes to the event thread and the test polls for the result.
 */
public class CountDownTest {
    /**
     * In milliseconds: each waitUntil, and each preview's join, gives up after 30 seconds.
     */
    static final long TIMEOUT = 30000;

    @After
    public void closeWindows() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    @Test
    public void mainOpensTheClockWithIconBoardAndMenus() throws Exception {
        CountDown c = open();
        assertEquals("The Pasta CountDown Center", c.getTitle());
        assertNotNull(c.getIconImage());
        assertEquals("00:05:00", board(c).getText());
        JMenuBar bar = c.getJMenuBar();
        // texts writes a menu as [menu: item, item], so this checks both which items there are and
        // their order.
        assertEquals("[CountDown: Set Time, Reset Time, Start Count, Freeze Count, Exit]", texts(bar.getMenu(0)));
        assertEquals("[About: About]", texts(bar.getMenu(1)));
    }

    @Test
    public void startCountBorrowsAcrossMinutesAndHours() throws Exception {
        CountDown c = open();
        setTime(c, "1", "0", "0");
        click(item(c, "Start Count"));
        // Going from 1:00:00 to 00:59:59 in one tick needs a zero second and a zero minute to both
        // borrow from the hour.
        waitUntil(() -> board(c).getText().equals("00:59:59"));
    }

    @Test
    public void freezeCountHoldsTheCount() throws Exception {
        CountDown c = open();
        click(item(c, "Start Count"));
        // The minute drops from 5 to 4 on the first tick, so the count is known to be running
        // before it is frozen.
        waitUntil(() -> c.min == 4);
        click(item(c, "Freeze Count"));
        // One more tick shows the fields as they stand; after that nothing moves.
        waitUntil(() -> !c.running && board(c).getText().equals(c.fill2char(c.hours) + ":" + c.fill2char(c.min) + ":" + c.fill2char(c.sec)));
        // The board is read once it agrees with the fields, then read again after three seconds;
        // any further tick would change it.
        String held = board(c).getText();
        Thread.sleep(3000);
        assertEquals(held, board(c).getText());
    }

    @Test
    public void resetTimeRestoresTheStartValues() throws Exception {
        CountDown c = open();
        click(item(c, "Start Count"));
        // 00:04:58 means at least two ticks have passed, so the reset has something to undo.
        waitUntil(() -> board(c).getText().equals("00:04:58"));
        click(item(c, "Reset Time"));
        waitUntil(() -> board(c).getText().equals("00:05:00"));
    }

    @Test
    public void setTimeTakesValidEntriesAndRefusesBadOnes() throws Exception {
        CountDown c = open();
        c.alarm = true;
        click(item(c, "Set Time"));
        SetTimer timer = showing(SetTimer.class);
        // Both 75 minutes and an empty minutes field must bring up ErreurDate while SetTimer stays
        // open for another try.
        for (String minutes : new String[] {"75", ""}) {
            type(timer, "1", minutes, "0");
            click(button(timer, "OK"));
            ErreurDate notice = showing(ErreurDate.class);
            click(button(notice, "OK"));
            waitUntil(() -> !notice.isShowing());
            assertTrue(timer.isShowing());
        }
        click(button(timer, "Cancel"));
        waitUntil(() -> !timer.isShowing() && !c.alarm);
        // The refused entries and the Cancel leave the 0:5:0 start values untouched.
        assertEquals("0:5:0", c.hours + ":" + c.min + ":" + c.sec);

        setTime(c, "2", "3", "4");
        // An accepted entry sets both the counting fields and the reset_ copies.
        assertEquals("2:3:4 2:3:4", c.hours + ":" + c.min + ":" + c.sec + " " + c.reset_hours + ":" + c.reset_min + ":" + c.reset_sec);
    }

    @Test
    public void alarmAtZeroTurnsTheBoardRedAndPlaysUntilReset() throws Exception {
        CountDown c = open();
        setTime(c, "0", "0", "1");
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Autoflushing on println makes anything printed while the tune plays searchable at the
        // end, and the finally block puts the old stream back even if a wait fails.
        System.setErr(new PrintStream(errors, true));
        try {
            click(item(c, "Start Count"));
            waitUntil(() -> board(c).getForeground().equals(Color.RED));
            // Starting at 0:0:1, one tick reaches zero, which stops the count, sets alarm and
            // leaves the board at 00:00:00.
            assertEquals("false true 00:00:00", c.running + " " + c.alarm + " " + board(c).getText());
            click(item(c, "Reset Time"));
            // The board turns back on the first pass after the tune's two seconds.
            waitUntil(() -> board(c).getForeground().equals(new Color(102, 0, 102)));
        } finally {
            System.setErr(err);
        }
        // Reset clears the alarm and restores the 0:0:1 that setTime stored, not the 0:5:0
        // default.
        assertEquals("false 0:0:1", c.alarm + " " + c.hours + ":" + c.min + ":" + c.sec);
        // A fresh machine may log the creation of the user preferences folder here; that is no error.
        assertFalse("the tune played with no error", errors.toString().contains("Exception"));
    }

    @Test
    public void aboutShowsTheImageAndClosesOnOk() throws Exception {
        CountDown c = open();
        click(item(c, "About"));
        About about = showing(About.class);
        assertTrue(find(about, JLabel.class).get(0).getIcon().getIconWidth() > 0);
        click(button(about, "OK"));
        waitUntil(() -> !about.isShowing());
        assertEquals(About.RET_OK, about.getReturnStatus());
    }

    @Test
    public void fill2charKeepsTwoDigits() throws Exception {
        CountDown c = open();
        assertEquals("07", c.fill2char(7));
        // Only the last two digits of 105 are kept, so each field always shows exactly two
        // characters.
        assertEquals("05", c.fill2char(105));
    }

    @Test
    public void previewsShowEachDialogAlone() throws Exception {
        preview(About.class, () -> About.main(new String[0]));
        preview(SetTimer.class, () -> SetTimer.main(new String[0]));
        preview(ErreurDate.class, () -> ErreurDate.main(new String[0]));
    }

    private static void preview(Class<? extends JDialog> type, Runnable main) throws Exception {
        // main runs on its own thread so that this thread can find and click the dialog; the join
        // and the isAlive check then prove that main ends within TIMEOUT once OK is clicked.
        Thread t = new Thread(main);
        t.start();
        JDialog dialog = showing(type);
        // The owner is never shown, so the previewed dialog stands alone without a clock window.
        assertFalse(dialog.getOwner().isShowing());
        click(button(dialog, "OK"));
        t.join(TIMEOUT);
        assertFalse(t.isAlive());
    }

    /** Starts the clock as its users do, through CountDown.main. */
    static CountDown open() throws Exception {
        CountDown.main(new String[0]);
        // Returns the first showing CountDown, which relies on closeWindows having disposed the
        // frames of earlier tests.
        return showing(CountDown.class);
    }

    static void setTime(CountDown c, String h, String m, String s) throws Exception {
        click(item(c, "Set Time"));
        SetTimer timer = showing(SetTimer.class);
        type(timer, h, m, s);
        click(button(timer, "OK"));
        // Callers read the new values right after this returns, so it waits until SetTimer has
        // closed.
        waitUntil(() -> !timer.isShowing());
    }

    static void type(SetTimer timer, String... values) throws Exception {
        // Sets the text fields on the event thread, in the depth-first order find returns them,
        // which callers take to be hours, minutes and seconds.
        SwingUtilities.invokeAndWait(() -> {
            List<JTextField> fields = find(timer, JTextField.class);
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
        });
    }

    public static JLabel board(CountDown c) {
        // The board must stay the first component of the content pane, or every test that reads it
        // breaks.
        return (JLabel) c.getContentPane().getComponent(0);
    }

    public static JMenuItem item(CountDown c, String text) {
        JMenuBar bar = c.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            for (Component item : bar.getMenu(i).getMenuComponents()) {
                // Every menu component is cast to JMenuItem, so the menus may hold only items; the
                // first match across all menus wins.
                if (((JMenuItem) item).getText().equals(text)) {
                    return (JMenuItem) item;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    static String texts(JMenu menu) {
        List<String> items = new ArrayList<>();
        for (Component item : menu.getMenuComponents()) {
            items.add(((JMenuItem) item).getText());
        }
        return "[" + menu.getText() + ": " + String.join(", ", items) + "]";
    }

    static AbstractButton button(Container in, String text) {
        for (AbstractButton b : find(in, AbstractButton.class)) {
            if (b.getText().equals(text)) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static <T> List<T> find(Container in, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Recurses into each Container child, so components nested in panels are found; a matching
        // container comes before its matching children.
        for (Component child : in.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /** Clicks on the event thread without waiting, since the click may open a modal dialog. */
    public static void click(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    public static <T extends Window> T showing(Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    // found.add returns true, so adding the first showing match also ends the
                    // wait, and only that one window is added.
                    return found.add(type.cast(w));
                }
            }
            return false;
        });
        return found.get(0);
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!condition.call()) {
            // Fails only when the condition is still false at a check past the deadline; an
            // exception thrown by the condition propagates at once.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
