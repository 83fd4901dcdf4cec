/*
 * Repository exposing only the inherited JpaRepository CRUD operations for Role entities with Long
 * ids.
 */
package cn.elrotec.perm.dao;

import cn.elrotec.perm.entity.Role;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleDao extends JpaRepository<Role,Long>{

}
