/*
 * Spring Data repository of VisitLog rows keyed by Long id, giving VisitLogService its lookups,
 * deletes and paged example queries.
 */
package cn.elrotec.base.dao;

import cn.elrotec.base.entity.VisitLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface VisitLogDao extends JpaRepository<VisitLog,Long>{
	
}
