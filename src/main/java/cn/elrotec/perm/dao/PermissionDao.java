/*
 * Repository for Permission entities, adding two JPQL reads: the permissions of one group id, and
 * every permission row without a filter.
 */
package cn.elrotec.perm.dao;

import cn.elrotec.perm.entity.Permission;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface PermissionDao extends JpaRepository<Permission,Long>{
	
	/**
	 * ?1 binds the groupId argument, so an id with no permissions yields an empty list.
	 */
	@Query("select e from Permission e where groupId=?1")
	public List<Permission> getSubPerm(Long groupId);

	@Query("select e from Permission e")
	public List<Permission> getAllPermission();
}
