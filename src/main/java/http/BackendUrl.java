package http;

/**
 * The one setting that points every backend at this machine: the system property
 * {@code backend.url} (e.g. {@code http://127.0.0.1:8080}). When it is set, {@link #rewrite}
 * swaps the scheme, host and port of a backend URL for it and keeps the path; unset, URLs stay as
 * the code writes them.
 */
public final class BackendUrl {

    public static final String PROPERTY = "backend.url";

    private BackendUrl() {
    }

    public static String rewrite(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        // A URL with no "://" is returned as it is.
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            // Searching from after "://" keeps the scheme's slashes from being taken as the path
            // start.
            int i = url.indexOf(c, hostStart + 3);
            if (i >= 0 && i < pathStart) {
                pathStart = i;
            }
        }
        // The kept part already begins with '/', '?' or '#', so a trailing slash on the base would
        // double it.
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        // With no '/', '?' or '#' after the host, pathStart is the length and only the base is
        // returned.
        return base + url.substring(pathStart);
    }
}
