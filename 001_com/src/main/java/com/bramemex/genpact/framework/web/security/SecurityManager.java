/*
 * Declares a single lookup that loads URL permission settings as string-to-string pairs.
 */
package com.bramemex.genpact.framework.web.security;

import java.util.Map;

public interface SecurityManager {

    /**
     * 加载URL权限配置
     */
    public Map<String, String> loadUrlAuthorities();
}
