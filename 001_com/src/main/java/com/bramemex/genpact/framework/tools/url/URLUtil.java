/*
 * Holds two static helpers. One parses the key/value pairs of a URL query string into a map. The
 * other collects the classpath URLs of the current class loader into a UrlSet. JDK extension and
 * endorsed directories, JAVA_HOME, the boot class path and Mac OS X JavaVM.framework paths are
 * stripped from that set.
 */
package com.bramemex.genpact.framework.tools.url;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件名：URLUtil
 */
public class URLUtil {

    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(URLUtil.class);

    /**
     * func: 解析URL里的查询字符串（比如：?a=1&b=2&c=3中的 a=1, b=2, c=3
     * 
     * @param url the url
     * 
     * @return the map
     */
    public static Map<String, String> parseQueryStringOfURL(String url) {
        Map<String, String> qsMap = new HashMap<String, String>();
        // A null url yields an empty map rather than an exception.
        if (url != null) {
            int qIndex = url.indexOf("?");
            String queryString = null;
            if (qIndex != -1) {
                queryString = url.substring(qIndex + 1);
            } else {
                // Without a '?', the whole string is treated as the query; for example, "a=1&b=2"
                // gives {a=1, b=2}.
                queryString = url;
            }
            String[] qsArray = queryString.split("&");
            for (String qs : qsArray) {
                String[] qspair = qs.split("=");
                // Pieces without a value are dropped, since "a=" and "a" both split to one
                // element. In "a=1=2" only "1" is kept, and values are not URL-decoded.
                if (qspair.length >= 2) {
                    // For a repeated key, the later pair overwrites the earlier one.
                    qsMap.put(qspair[0], qspair[1]);
                }
            }
        }
        return qsMap;

    }

    /**
     * Builds the url set.
     * 
     * @return the url set
     */
    public static UrlSet buildUrlSet() {
        ClassLoaderDelegate classLoaderDelegate = ClassUtils.getClassLoaderDelegate();

        try {
            UrlSet urlSet = new UrlSet(classLoaderDelegate);

            urlSet = urlSet.includeClassesUrl(classLoaderDelegate);

            // Excludes

            // Exclude extension-dir libraries
            urlSet = urlSet.excludeJavaExtDirs();

            // Exclude endorsed libraries
            urlSet = urlSet.excludeJavaEndorsedDirs();

            // Exclude JAVA_HOME
            try {
                // A NullPointerException here is logged as a warning and the build continues
                // without this exclusion.
                urlSet = urlSet.excludeJavaHome();
            } catch (NullPointerException e) {
                if (LOG.isWarnEnabled()) {
                    LOG.warn("Could not exclude JAVA_HOME, is this a sandbox jvm?");
                }
            }

            // Exclude the selected paths, if any
            urlSet = urlSet.excludePaths(System.getProperty("sun.boot.class.path", ""));

            // Exclude globs that represent Mac OS X specific JavaVM files
            urlSet = urlSet.exclude(".*/JavaVM.framework/.*");

            List<URL> rawIncludedUrls = urlSet.getUrls();

            // Copying into a HashSet removes duplicate URLs, but the original order is lost.
            Set<URL> includeUrls = new HashSet<URL>();

            for (URL url : rawIncludedUrls) {
                includeUrls.add(url);
            }

            return new UrlSet(includeUrls);
        } catch (Exception e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("", e);
            }
            // Any other failure is logged and rethrown unchecked, so callers need not declare it.
            throw new RuntimeException(e);
        }
    }
}
