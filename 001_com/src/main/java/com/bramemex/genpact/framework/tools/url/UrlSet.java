package com.bramemex.genpact.framework.tools.url;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.List;

/**
 * A set of class-path URLs to scan, narrowed step by step; each step gives a new set. xwork's
 * UrlSet does the work.
 */
public class UrlSet {
	private static final com.opensymphony.xwork2.util.finder.UrlSet.FileProtocolNormalizer AS_IS =
			new com.opensymphony.xwork2.util.finder.UrlSet.FileProtocolNormalizer() {
				public URL normalizeToFileProtocol(URL url) {
					return url;
				}
			};

	private final com.opensymphony.xwork2.util.finder.UrlSet urls;

	private UrlSet(com.opensymphony.xwork2.util.finder.UrlSet urls) {
		this.urls = urls;
	}

	public UrlSet(ClassLoaderDelegate classLoader) throws IOException {
		this(new com.opensymphony.xwork2.util.finder.UrlSet(classLoader));
	}

	public UrlSet(Collection<URL> urls) {
		this(new com.opensymphony.xwork2.util.finder.UrlSet(urls));
	}

	public UrlSet includeClassesUrl(ClassLoaderDelegate classLoader) throws IOException {
		return new UrlSet(urls.includeClassesUrl(classLoader, AS_IS));
	}

	public UrlSet excludeJavaExtDirs() throws MalformedURLException {
		return new UrlSet(urls.excludeJavaExtDirs());
	}

	public UrlSet excludeJavaEndorsedDirs() throws MalformedURLException {
		return new UrlSet(urls.excludeJavaEndorsedDirs());
	}

	public UrlSet excludeJavaHome() throws MalformedURLException {
		return new UrlSet(urls.excludeJavaHome());
	}

	public UrlSet excludePaths(String pathString) throws MalformedURLException {
		return new UrlSet(urls.excludePaths(pathString));
	}

	public UrlSet exclude(String pattern) throws MalformedURLException {
		return new UrlSet(urls.exclude(pattern));
	}

	public List<URL> getUrls() {
		return urls.getUrls();
	}
}
