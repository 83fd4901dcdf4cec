/*
 * Repository for RolePermission links; getRolePermission returns every link whose roleId matches
 * the argument, an empty list for a role without permissions, alongside the inherited CRUD.
 */
package cn.elrotec.perm.dao;

import cn.elrotec.perm.entity.RolePermission;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface RolePermissionDao extends JpaRepository<RolePermission,Long>{
	
	@Query("select e from RolePermission e where roleId=?1")
	public List<RolePermission> getRolePermission(Long roleId);

}
