package cn.elrotec.perm.dao;

import cn.elrotec.perm.entity.LoginLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * 登录记录DAO
 *
 */
@Repository
public interface LoginLogDao extends JpaRepository<LoginLog,Long>{
	
}
