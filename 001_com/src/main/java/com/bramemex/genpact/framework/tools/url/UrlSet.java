/*
 * Wraps xwork's finder UrlSet so callers work with a set of class path URLs without naming the
 * xwork type. Build one from a class loader or from a collection of URLs, narrow or widen it with
 * the include and exclude methods, then read the result with getUrls. Each of those methods hands
 * back a new wrapper around the set that the matching xwork call returns. Use or chain that
 * returned value.
 */
package com.bramemex.genpact.framework.tools.url;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.List;

/**
 * A set of class path URLs to scan; the work is done by xwork's finder UrlSet.
 */
public class UrlSet {

    /**
     * The wrapped xwork set; it is final, so a wrapper never switches to another set after it is
     * built.
     */
    private final com.opensymphony.xwork2.util.finder.UrlSet urlSet;

    /**
     * Private, so only the public constructors and the filtering methods below wrap an xwork set
     * directly.
     */
    private UrlSet(com.opensymphony.xwork2.util.finder.UrlSet urlSet) {
        this.urlSet = urlSet;
    }

    /** the URLs of the class loader's resources */
    public UrlSet(ClassLoaderDelegate classLoaderDelegate) throws IOException {
        // The IOException comes from the xwork constructor as it reads the class loader's
        // resources.
        this(new com.opensymphony.xwork2.util.finder.UrlSet(classLoaderDelegate));
    }

    public UrlSet(Collection<URL> urls) {
        this(new com.opensymphony.xwork2.util.finder.UrlSet(urls));
    }

    /** adds the class folders and jars of the class loader, as they are */
    public UrlSet includeClassesUrl(ClassLoaderDelegate classLoaderDelegate) throws IOException {
        // The normalizer below returns every URL unchanged, so no URL is rewritten to the file
        // protocol before xwork reads it.
        return new UrlSet(urlSet.includeClassesUrl(classLoaderDelegate,
                new com.opensymphony.xwork2.util.finder.UrlSet.FileProtocolNormalizer() {
                    public URL normalizeToFileProtocol(URL url) {
                        return url;
                    }
                }));
    }

    /**
     * Like the other exclusions, this returns a new wrapper, and callers go on with the returned
     * set.
     */
    public UrlSet excludeJavaExtDirs() throws MalformedURLException {
        return new UrlSet(urlSet.excludeJavaExtDirs());
    }

    public UrlSet excludeJavaEndorsedDirs() throws MalformedURLException {
        return new UrlSet(urlSet.excludeJavaEndorsedDirs());
    }

    public UrlSet excludeJavaHome() throws MalformedURLException {
        return new UrlSet(urlSet.excludeJavaHome());
    }

    public UrlSet excludePaths(String paths) throws MalformedURLException {
        return new UrlSet(urlSet.excludePaths(paths));
    }

    public UrlSet exclude(String pattern) throws MalformedURLException {
        return new UrlSet(urlSet.exclude(pattern));
    }

    /**
     * Delegates to the wrapped xwork set.
     */
    public List<URL> getUrls() {
        return urlSet.getUrls();
    }
}
