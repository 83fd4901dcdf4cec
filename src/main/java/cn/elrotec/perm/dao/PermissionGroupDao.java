/*
 * Spring Data repository giving PermissionGroup entities, keyed by Long id, only the inherited
 * JpaRepository CRUD and paging methods.
 */
package cn.elrotec.perm.dao;

import cn.elrotec.perm.entity.PermissionGroup;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PermissionGroupDao extends JpaRepository<PermissionGroup,Long>{
	
}
