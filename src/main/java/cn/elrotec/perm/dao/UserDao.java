/*
 * User repository that also resolves a user's grants through UserRole: its permission and menu
 * queries go from the user id to that user's roles, then collect the rows for those roles.
 */
package cn.elrotec.perm.dao;

import cn.elrotec.perm.entity.RoleMenu;
import cn.elrotec.perm.entity.RolePermission;
import cn.elrotec.perm.entity.User;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserDao extends JpaRepository<User,Long>{
	
	@Query("select p from RolePermission p where p.role in (select r.role from UserRole r where r.user.id=?1)")
	public List<RolePermission> getPermission(Long userid);
	
	@Query("select m from RoleMenu m where m.role in (select r.role from UserRole r where r.user.id=?1)")
	public List<RoleMenu> getMenu(Long userid);

	/**
	 * Lookup by username; Spring Data returns null when no row matches, and UserAuthorityService
	 * checks for that null.
	 */
	@Query("select m from User m where m.username=?1")
	public User find(String username);

}
