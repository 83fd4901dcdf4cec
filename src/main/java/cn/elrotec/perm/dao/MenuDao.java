/*
 * Spring Data repository for Menu rows, adding three JPQL queries that return only displayed menus
 * sorted by idx: all of them, the top-level ones, or the children of one parent id.
 */
package cn.elrotec.perm.dao;

import cn.elrotec.perm.entity.Menu;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface MenuDao extends JpaRepository<Menu,Long>{
	
	@Query("select m from Menu m where display=1 order by idx")
	public List<Menu> getMenuTree();
	
	@Query("select m from Menu m where (parent=null or parent=0) and display=1 order by idx")
	public List<Menu> getMainMenu();
	
	@Query("select m from Menu m where parent_id=?1 and display=1 order by idx")
	public List<Menu> getSubMenu(Long parentId);
}
