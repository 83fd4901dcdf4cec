/*
 * Repository for RoleMenu links; besides inherited CRUD it lists the links whose roleId equals the
 * given argument, empty when none match.
 */
package cn.elrotec.perm.dao;

import cn.elrotec.perm.entity.RoleMenu;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleMenuDao extends JpaRepository<RoleMenu,Long>{
	
	@Query("select e from RoleMenu e where roleId=?1")
	public List<RoleMenu> getRoleMenu(Long roleId);
}
