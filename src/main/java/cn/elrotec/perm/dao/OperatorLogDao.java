package cn.elrotec.perm.dao;

import cn.elrotec.perm.entity.OperatorLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * 操作记录DAO
 *
 */
@Repository
public interface OperatorLogDao extends JpaRepository<OperatorLog,Long>{
	
}
