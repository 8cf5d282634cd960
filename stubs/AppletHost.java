/*
 * Stands in for the applet host, a browser or applet viewer, none of which runs on current JDKs.
 * It does the host's part and no more: it creates the Pasta applet and calls init(), then start().
 */
public class AppletHost {
    public static void main(String[] args) {
        // No stop() or destroy() follows, unlike a browser.
        Pasta applet = new Pasta();
        applet.init();
        applet.start();
    }
}
