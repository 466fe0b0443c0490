/*
 * Authentication provider that keeps DaoAuthenticationProvider's user loading and adds nothing of
 * its own; its one override passes straight to the parent's check of the presented credentials
 * against the loaded user.
 */
package com.bramemex.genpact.framework.extend.security;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;

public class SsoAuthenticationProvider extends DaoAuthenticationProvider
{

    /**
     * The outcome is the parent's exactly: a credential mismatch throws just as it would there.
     */
    @Override
    protected void additionalAuthenticationChecks( UserDetails userDetails,
                                                   UsernamePasswordAuthenticationToken authentication )
        throws AuthenticationException
    {
        // no sign-in stands in front of the log-in page, so the password is checked here
        super.additionalAuthenticationChecks( userDetails, authentication );
    }
}
