/*
 * Spring Data JPA repository for UserRole rows, adding a lookup of all role links held by one
 * user.
 */
package cn.elrotec.perm.dao;

import cn.elrotec.perm.entity.UserRole;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRoleDao extends JpaRepository<UserRole,Long>{
	
	/**
	 * The ?1 binds the userId argument, and the call returns an empty list when the user has no
	 * roles.
	 */
	@Query("select e from UserRole e where userId=?1")
	public List<UserRole> getUserRole(Long userId);
}
