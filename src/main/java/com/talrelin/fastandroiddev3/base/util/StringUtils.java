package com.talrelin.fastandroiddev3.base.util;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * String helpers: emptiness, lenient number parsing (a bad or missing number reads as 0), the
 * parts of a URL and its query parameters, and price formatting.
 */
public class StringUtils {

    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*\\.[^\\s]*$", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Empty, or only whitespace, or the text "null". */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0 || "null".equals(s.toString().trim());
    }

    public static int toInt(String s) {
        return (int) toDouble(s);
    }

    public static long toLong(String s) {
        if (isBlank(s)) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return (long) toDouble(s);
        }
    }

    public static long parseLong(String s) {
        return toLong(s);
    }

    public static double toDouble(String s) {
        if (isBlank(s)) return 0;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Two decimals, without trailing zeros: "12.50" gives "12.5", "3" gives "3". */
    public static String toNumber(String s) {
        BigDecimal value = BigDecimal.valueOf(toDouble(s)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }

    /** A price with two decimals: "12.5" gives "12.50". */
    public static String formatPrice(Object price) {
        return new DecimalFormat("0.00").format(price instanceof Number ? ((Number) price).doubleValue() : toDouble(String.valueOf(price)));
    }

    public static String formatMoney(Object money) {
        return formatPrice(money);
    }

    /** A number at least two digits long: 1 gives "01". */
    public static String formatNumber(int n) {
        return n < 10 && n >= 0 ? "0" + n : String.valueOf(n);
    }

    public static boolean isUrl(String s) {
        return s != null && URL.matcher(s.trim()).matches();
    }

    public static boolean isValidUrl(String s) {
        return isUrl(s);
    }

    /** An http or https URL. */
    public static boolean isHttpUrl(String s) {
        return isUrl(s) && s.trim().toLowerCase().startsWith("http");
    }

    /** An http(s) URL of a host alone, with no path beyond "/", no query and no fragment. */
    public static boolean isHostUrl(String s) {
        if (!isHttpUrl(s)) return false;
        URI uri = toUri(s);
        return uri != null && uri.getHost() != null && (uri.getRawPath() == null || uri.getRawPath().isEmpty() || "/".equals(uri.getRawPath()))
                && uri.getRawQuery() == null && uri.getRawFragment() == null;
    }

    /** The host of a URL, or null when it has none. */
    public static String getHost(String url) {
        URI uri = toUri(url);
        return uri == null ? null : uri.getHost();
    }

    public static String getDomain(String url) {
        return getHost(url);
    }

    /** The part of a URL after its host: path, query and fragment; null when it cannot be parsed. */
    public static String getPath(String url) {
        URI uri = toUri(url);
        if (uri == null || uri.getRawPath() == null) return null;
        String path = uri.getRawPath();
        if (uri.getRawQuery() != null) path += "?" + uri.getRawQuery();
        if (uri.getRawFragment() != null) path += "#" + uri.getRawFragment();
        return path;
    }

    public static String getUrlPath(String url) {
        return getPath(url);
    }

    /**
     * The parameters of a query ("a=1&b=2"), or of a URL's query when the text holds a '?'. Values
     * are URL-decoded; a name without '=' maps to "".
     */
    public static HashMap<String, String> getUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (isEmpty(url)) return params;
        String query = url;
        int q = url.indexOf('?');
        if (q >= 0) query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) query = query.substring(0, hash);
        for (String pair : query.split("&")) {
            if (pair.trim().isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = (eq < 0 ? pair : pair.substring(0, eq)).trim();
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(name, value);
        }
        return params;
    }

    public static HashMap<String, String> getParams(String url) {
        return getUrlParams(url);
    }

    public static HashMap<String, String> parseParams(Object url) {
        return getUrlParams(url == null ? null : url.toString());
    }

    /** True when version a ("1.10.2") is newer than b ("1.9"), compared number by number. */
    public static boolean isNewerVersion(String a, String b) {
        if (isBlank(a)) return false;
        if (isBlank(b)) return true;
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? toLong(x[i]) : 0, r = i < y.length ? toLong(y[i]) : 0;
            if (p != r) return p > r;
        }
        return false;
    }

    private static URI toUri(String url) {
        if (isBlank(url)) return null;
        try {
            return new URI(url.trim().replace(" ", "%20"));
        } catch (Exception e) {
            return null;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
