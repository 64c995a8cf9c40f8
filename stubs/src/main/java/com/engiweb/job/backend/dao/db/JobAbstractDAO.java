package com.engiweb.job.backend.dao.db;

import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.DAO;

/**
 * Stand-in for the maker's base DAO of the job engine
 * (com.engiweb.job.backend.dao.db.JobAbstractDAO).
 */
public class JobAbstractDAO extends DAO {

	public JobAbstractDAO(ILogger logger) {
		super(logger);
	}
}
