/*
 * Loads a login user for Spring Security by looking up the account by its sso value through
 * UserService. An unknown user ends in UsernameNotFoundException and a user whose status equals
 * the deactivated constant ends in DisabledException. Otherwise it builds a LogonUser from the
 * stored sso and password, four account flags and an authority set, then copies the user id, sso,
 * name and supervisor onto it. The whole class runs in a read-only transaction, so a lookup here
 * never writes.
 */
package com.bramemex.genpact.framework.service.login;

import com.bramemex.genpact.framework.common.constants.CommonConstant;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Userrole;
import com.bramemex.genpact.framework.service.pm.UserService;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.security.authentication.DisabledException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * UserDetailsService接口的实现类.
 * 
 */
@Service
@Transactional(readOnly = true)
public class UserDetailsServiceImpl implements UserDetailsService {

	@Autowired
	private UserService userService;

	/**
	 * 函数-功能：实现对登录用户的读取 返回打包的对象
	 */
	public UserDetails loadUserByUsername(String username)
			throws UsernameNotFoundException, DataAccessException {
		// 读取用户信息
		User user = userService.getUserBySso(username);
		// 如果没有这个用户 则抛出异常
		if (null == user) {
			throw new UsernameNotFoundException("User is not found,user name is " + username);
		}
		// 如果用户已被禁用 则抛出异常
		if (CommonConstant._USER_STATUS_DEACTIVATED.equals(user.getUserStatus())) {
			// This status check is the only place a login is refused for a disabled account,
			// because the flags passed to LogonUser below are never false.
			throw new DisabledException("User is disabled,user name is " + username);
		}

		Set<GrantedAuthority> grantedAuths = obtainGrantedAuthorities(user);

		// All four flags are fixed to true, so Spring's own disabled, expired and locked checks
		// never reject a user loaded here.
		boolean enabled = true;
		boolean accountNonExpired = true;
		boolean credentialsNonExpired = true;
		boolean accountNonLocked = true;
		
		// 返回实现UserDetails接口的对象
		LogonUser logonUser=new LogonUser(user.getSso(), user.getPw(), enabled,
				accountNonExpired, credentialsNonExpired, accountNonLocked,
				grantedAuths);
		// These values are set after construction because the constructor takes only the standard
		// UserDetails arguments.
		logonUser.setUserId(user.getUserId());
		logonUser.setSso(user.getSso());
		logonUser.setName(user.getName());
		logonUser.setSupervisor(user.getSupervisor());
		
		return logonUser;
	}

	/**
	 * 函数-功能：获取用户角色列表
	 */
	private Set<GrantedAuthority> obtainGrantedAuthorities(User user) {
		Set<GrantedAuthority> authSet = Sets.newHashSet();
		//获得User对应的角色集合
		List<Userrole> urs=user.getUserroles();
		// Each role linked to the user adds one authority named after that role, so two links to
		// the same role name give a single set entry.
		for(Userrole ur:urs){
			authSet.add(new GrantedAuthorityImpl(ur.getRole().getName()));
		}
		// The user's own sso is also added as an authority, so access can be granted to one user
		// by sso as well as by role name.
		authSet.add(new GrantedAuthorityImpl(user.getSso()));
		
		return authSet;
	}
}
