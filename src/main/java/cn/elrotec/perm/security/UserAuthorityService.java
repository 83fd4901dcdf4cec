/*
 * Spring Security user lookup: finds the User by name, turns each of its permission names into a
 * granted authority, and returns a framework User holding the stored password hash and those
 * authorities for the password encoder to check.
 */
package cn.elrotec.perm.security;

import cn.elrotec.perm.dto.PermissionDto;
import cn.elrotec.perm.entity.User;
import cn.elrotec.perm.service.UserService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * 系统用户认证与权限服务实现类
 *
 */
@Service
public class UserAuthorityService implements UserDetailsService {
	private static Logger log=LoggerFactory.getLogger(UserAuthorityService.class);
	
	@Autowired
	UserService userService;
	
	@Override
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		log.debug("userDetailsService, username:{}",username);
		
		//TODO 根据用户角色查询用户权限，各系统自定义
		User entity=userService.find(username);
		// An unknown name must raise UsernameNotFoundException, as the UserDetailsService contract
		// does not allow a null return.
		if(entity==null){
			throw new UsernameNotFoundException(username);
		}
		
		List<PermissionDto> perms=userService.getPermission(entity.getId());	
		// Sized to the permission count; an empty permission list gives a user with no
		// authorities.
		List<GrantedAuthority> authorities=new ArrayList<GrantedAuthority>(perms.size());
		int size=perms.size();
		for(int i=0;i<size;i++) {
			// Each PermissionDto name becomes one authority string as is; e.g. permissions named
			// user:add and user:del yield two authorities with those exact names.
			authorities.add(new SimpleGrantedAuthority(perms.get(i).getName()));
		}
		org.springframework.security.core.userdetails.User user=new org.springframework.security.core.userdetails.User(
				entity.getUsername(), entity.getPassword(), authorities);
		return user;
	}

}
