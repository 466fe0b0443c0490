/*
 * Resolves localized message text. It prefers a locale stored in the HTTP session, falls back to
 * the current Struts action context's locale, then looks the key up in the default resource
 * bundles.
 */
package com.bramemex.genpact.framework.common.utils;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.LocalizedTextUtil;

import java.util.Locale;

import javax.servlet.http.HttpSession;

public class LocalizeUtil {

	public static String getLocalizedText(String key, HttpSession session) {
		Locale locale = (Locale) session.getAttribute("WW_TRANS_I18N_LOCALE");
		// The fallback runs when no locale was chosen in the session and requires an active
		// ActionContext.
		if (locale == null) {
			locale = ActionContext.getContext().getLocale();
		}
		return LocalizedTextUtil.findDefaultText(key, locale);
	}

	public static String getLocalizedText(String key, HttpSession session, String[] args) {
		Locale locale = (Locale) session.getAttribute("WW_TRANS_I18N_LOCALE");
		if (locale == null) {
			locale = ActionContext.getContext().getLocale();
		}
		// Args fill the message's placeholders.
		return LocalizedTextUtil.findDefaultText(key, locale, args);
	}

}
