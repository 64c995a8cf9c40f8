package com.norterix.scheduler.backend.dao;

import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.bean.TimerHistory;
import com.norterix.scheduler.backend.bean.TimerWork;
import com.norterix.scheduler.backend.bean.key.CompositeKey;
import com.norterix.scheduler.backend.core.AbstractSchedulerDAO;
import com.norterix.scheduler.common.errorhandling.SchedulerException;
import com.norterix.scheduler.common.frontendbean.SchedulerChartBean;
import com.norterix.scheduler.common.frontendbean.TimerHistoryBean;
import com.norterix.scheduler.common.util.TaskPlannerConstants;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.cron.CronStringParser;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * TimerHistoryDAO class for Timer History Business Manager.<br>
 * <b>Based on the framework container Business Manager</b>
 **/
public class TimerHistoryDAO extends AbstractSchedulerDAO{

	/** The copyright string **/
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n" + "5725-T18\n"
			+ "(C)Copyright Example Corp. 2014-2016.\n" + "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	/**
	 * Class Constructor.
	 * @param logger the ILogger object
	 */
	public TimerHistoryDAO(ILogger logger) {
		super(logger);
	}
	
	/**
	 * This method retrieves a list of Groups of TimerHistory objects.
	 * @param bean the AB object to use as a template
	 * @param p the page object to retrieve a specific page of the list
	 * @param r the Realm object
	 * @return a BeanList of TimerHistoryBean beans
	 * @throws BackendException if any database error occurs
	 */
	@SuppressWarnings("unchecked")
	public BeanList<TimerHistoryBean> findGroupKeys(TimerHistoryBean bean, Paging p, Realm r) throws BackendException {
		if (bean == null) bean = new TimerHistoryBean();
		TimerHistory findBean = (TimerHistory)converter.AB2HB(bean);
		findBean.setRealm(r.getId());
		findBean.addOrder("groupKey", 1);

		if (bean.getStartDateFrom() != null) findBean.addCriteria("startDate", bean.getStartDateFrom(), 1);
		if (bean.getStartDateTo() != null) findBean.addCriteria("startDate", bean.getStartDateTo(), 2);
		List<?> l = cntSQL.cmdHome.findByCriteria(findBean, p);
		BeanList<TimerHistoryBean> bl = new BeanList<TimerHistoryBean>();
		if (l == null) {
			bl.setPaging(new Paging());
			return bl;
		} else {
			if (l.size() == 0) {
				bl.setPaging(new Paging());
				return bl;
			}
			int i = 0;
			// The first element is the paging information only when it is a Paging instance.
			// Otherwise every element is a TimerHistory row and a fresh Paging is used.
			if (l.get(0) == null || !(l.get(0) instanceof Paging)) {
				bl.setPaging(new Paging());
			} else {
				// the first element carries the paging information
				bl.setPaging((Paging)l.get(0));
				i++;
			}
			String groupKey = null;
			TimerHistory th = null;
			for (; i< l.size();i++) {
				TimerHistory thCurrent = (TimerHistory)l.get(i);
				// Rows come sorted by group key, so a change of key means the previous group is
				// complete. Its bean takes the timer and scheduler from the last row seen for that
				// group.
				if ((groupKey != null) && (!(thCurrent.getGroupKey().equals(groupKey)))){
					TimerHistoryBean thb = new TimerHistoryBean();					
	    			thb.setNAME(groupKey);
	    			thb.setGroupKey(groupKey);
	                thb.setTimer_name(th.getTimerWork().getTimer().getName());
	                thb.setTimerWork_timerId(th.getTimerWork().getTimer().getId());
	                thb.setScheduler_name(th.getTimerWork().getTimer().getScheduler().getName());
	                thb.setScheduler_id(th.getTimerWork().getTimer().getScheduler().getId());
	    			bl.add(thb);
				}
				th = (TimerHistory)l.get(i);
				groupKey = th.getGroupKey();
			}
	        // The loop emits a group only when the next one starts, so the last group is emitted
	        // here. th is null only when the list held nothing but the paging element.
	        if (th != null) {
				TimerHistoryBean thb = new TimerHistoryBean();					
    			thb.setNAME(groupKey);
    			thb.setGroupKey(groupKey);
                thb.setTimer_name(th.getTimerWork().getTimer().getName());
                thb.setTimerWork_timerId(th.getTimerWork().getTimer().getId());
                thb.setScheduler_name(th.getTimerWork().getTimer().getScheduler().getName());
                thb.setScheduler_id(th.getTimerWork().getTimer().getScheduler().getId());
    			bl.add(thb);
	        }
			return bl;
		}
	}
	
	/**
	 * This method retrieves a list of TimerHistory objects using the given template AB object
	 * and special business criterion to retrieve the TimeWorks list for gantt chart. 
	 * @param bean the AB object to use as a template
	 * @param r the Realm object
	 * @return a BeanList of TimerHistoryBean beans
	 * @throws BackendException if any database error occurs
	 */
	public BeanList<TimerHistoryBean> findForTaskChart(TimerHistoryBean bean, Realm r) throws BackendException {
		if (bean == null) bean = new TimerHistoryBean();

		
		//Take list of TimerWorks for istance of timer
		TimerWork twBean = new TimerWork();
		twBean.setRealm(r.getId());
		twBean.setTimerId(bean.getTimerWork_timerId());
		// The position of each timer work in this order decides where its placeholder lands in the
		// chart list.
		twBean.addOrder("seqOrder", 0);
		twBean.addOrder("id", 0);
		HashMap<Long, TimerWork> twIdMap = new HashMap<Long, TimerWork>();
		// ids keeps the timer works in sequence order. twIdMap resolves an id to its timer work
		// and holds every id in ids, so the lookups for placeholders always find one.
		List<TimerWork> twIdLista = cntSQL.cmdHome.findByCriteria(twBean);
		
		List<Long> ids = new ArrayList<Long>();
		for (TimerWork timerWork : twIdLista) {
			ids.add(timerWork.getId());
			twIdMap.put(timerWork.getId(), timerWork);
		}

		TimerHistory timerHistory = (TimerHistory)converter.AB2HB(bean);
		timerHistory.setRealm(r.getId());
		timerHistory.addOrder("groupKey", 0);
		timerHistory.addOrder("id", 0);
		timerHistory.addOrder("timerWorkId", 0);
		if (bean.getStartDateFrom() != null) timerHistory.addCriteria("startDate", bean.getStartDateFrom(), 1);
		if (bean.getStartDateTo() != null) timerHistory.addCriteria("startDate", bean.getStartDateTo(), 2);
		Paging p = new Paging();
		p.setSinglePage(true);
		// Caps the rows read in one query, so history beyond the limit is not charted.
		p.setPageSize(TaskPlannerConstants.timerChartDataLimit);// set 20 k max history limit
		List<TimerHistory> timerHistoryList = cntSQL.cmdHome.findByCriteria(timerHistory, p);
		
		// The first element is the paging information, so a list of one holds no rows and no chart
		// data is returned.
		if ((timerHistoryList == null) || (timerHistoryList.isEmpty()) || (timerHistoryList.size() == 1)) {
			return new BeanList<TimerHistoryBean>();
		}
		// Drops the leading paging element so the loop sees only TimerHistory rows.
		timerHistoryList.remove(0);
		TimerHistory timerHistoryB;
	
		// The empty string marks that no group has started yet, so the first row never closes a
		// group.
		String groupKey = "";
		long timerDuration = 0;
		
		int i = 0;//for twIdList index
		
		BeanList<TimerHistoryBean> timerWorksList = new BeanList<TimerHistoryBean>();
		BeanList<TimerHistoryBean> listToReturn = new BeanList<TimerHistoryBean>();
	
		// When the count reported in p equals the page limit, the first row is skipped.
		for (int x = (p.getCount()==TaskPlannerConstants.timerChartDataLimit)?1:0 ; x < timerHistoryList.size(); x++ ) {
			timerHistoryB = timerHistoryList.get(x);
			if (!(timerHistoryB.getGroupKey().equals(groupKey)))
			{
				if (!"".equals(groupKey)) {

					//add generated oblects
					for (int j = i; j < ids.size(); j++)
					{
						// Placeholder for a timer work with no row in this group: result -1, with
						// start and end both set to the current time.
						TimerHistoryBean dummyTimerHistoryBean = new TimerHistoryBean();
						dummyTimerHistoryBean.setResult(-1);
						dummyTimerHistoryBean.setTimerWork_id(ids.get(j));
						dummyTimerHistoryBean.setGroupKey(groupKey);
						dummyTimerHistoryBean.setStartDate(new Date());
						dummyTimerHistoryBean.setEndDate(new Date());
						dummyTimerHistoryBean.setTimer_name(twIdMap.get(ids.get(j)).getTimer().getName());
						dummyTimerHistoryBean.setWork_name(twIdMap.get(ids.get(j)).getWork().getName());
						dummyTimerHistoryBean.setTimerWork_identifier(twIdMap.get(ids.get(j)).getIdentifier());
						timerWorksList.add(dummyTimerHistoryBean);
						listToReturn.add(dummyTimerHistoryBean);
						i++;
					}
					
					// Every bean of the closed group, placeholders included, gets the group's
					// summed duration. The total is known only once the group ends, so it is
					// stamped here rather than per row.
					for (TimerHistoryBean timerHistoryBean : timerWorksList) {
						timerHistoryBean.setTimerDuration(timerDuration);
					}
					
				}
				groupKey = timerHistoryB.getGroupKey();
				timerDuration = 0;
				i = 0;
				timerWorksList = new BeanList<TimerHistoryBean>();				
			}
			
			long workDuration = timerHistoryB.getEndDate().getTime() - timerHistoryB.getStartDate().getTime();
			// Duration is the sum of each row's end minus start, not the span of the group.
			// Example: rows of 5000 ms and 3000 ms give 8000 whether they overlap or have a gap
			// between them.
			timerDuration +=  workDuration; 
				
			// Gap filling walks ids forward from i. Every timer work before the one this row
			// belongs to gets a placeholder, and i moves past the match. Rows must therefore
			// arrive in the same order as ids. A row whose timer work is not found from i onward
			// fills every remaining id with placeholders and leaves i at the end, so later rows of
			// that group add none.
			for (int j = i; j < ids.size(); j++)
			{
				Long id = ids.get(j);
				if (timerHistoryB.getTimerWorkId().equals(ids.get(j)))
				{
					i++;
					break;
				}
				TimerHistoryBean dummyTimerHistoryBean = new TimerHistoryBean();
				dummyTimerHistoryBean.setResult(-1);
				dummyTimerHistoryBean.setTimerWork_id(id);
				dummyTimerHistoryBean.setGroupKey(timerHistoryB.getGroupKey());
				dummyTimerHistoryBean.setStartDate(new Date());
				dummyTimerHistoryBean.setEndDate(new Date());
				dummyTimerHistoryBean.setTimer_name(twIdMap.get(ids.get(j)).getTimer().getName());
				dummyTimerHistoryBean.setWork_name(twIdMap.get(ids.get(j)).getWork().getName());
				dummyTimerHistoryBean.setTimerWork_identifier(twIdMap.get(ids.get(j)).getIdentifier());
				timerWorksList.add(dummyTimerHistoryBean);
				listToReturn.add(dummyTimerHistoryBean);
				i++;
			}

			
			// Real rows keep their id, result and message. Placeholders have no id or message.
			TimerHistoryBean thBean = new TimerHistoryBean();
			thBean.setId(timerHistoryB.getId());
			thBean.setResult(timerHistoryB.getResult());
			thBean.setTimerWork_id(timerHistoryB.getTimerWorkId());
			thBean.setGroupKey(timerHistoryB.getGroupKey());
			thBean.setStartDate(timerHistoryB.getStartDate());
			thBean.setEndDate(timerHistoryB.getEndDate());
			thBean.setTimer_name(timerHistoryB.getTimerWork().getTimer().getName());
			thBean.setWork_name(timerHistoryB.getTimerWork().getWork().getName());
			thBean.setTimerWork_identifier(timerHistoryB.getTimerWork().getIdentifier());
			thBean.setMessage(timerHistoryB.getMessage());
			
			//insert as it to list
			timerWorksList.add(thBean);
			listToReturn.add(thBean);
										
		}
		
		//add generated objects
		for (int j = i; j < ids.size(); j++)
		{
			// Fills the last group the same way. Its key comes from the last row of the list.
			TimerHistoryBean dummyTimerHistoryBean = new TimerHistoryBean();
			dummyTimerHistoryBean.setResult(-1);
			dummyTimerHistoryBean.setTimerWork_id(ids.get(j));
			dummyTimerHistoryBean.setGroupKey(timerHistoryList.get(timerHistoryList.size() - 1).getGroupKey());
			dummyTimerHistoryBean.setStartDate(new Date());
			dummyTimerHistoryBean.setEndDate(new Date());
			dummyTimerHistoryBean.setTimer_name(twIdMap.get(ids.get(j)).getTimer().getName());
			dummyTimerHistoryBean.setWork_name(twIdMap.get(ids.get(j)).getWork().getName());
			dummyTimerHistoryBean.setTimerWork_identifier(twIdMap.get(ids.get(j)).getIdentifier());
			
			timerWorksList.add(dummyTimerHistoryBean);
			listToReturn.add(dummyTimerHistoryBean);
		}
		
		// Stamps the last group's total duration, since the loop closes only groups that are
		// followed by another.
		for (TimerHistoryBean timerHistoryBean : timerWorksList) {
			timerHistoryBean.setTimerDuration(timerDuration);
		}
		return listToReturn;
	}
	
	/**
	 * This method retrieves a list of TimerHistory objects using the given template AB object
	 * and special business criterion to retrieve the TimeWorks list for scheduler chart. 
	 * @param bean the AB object to use as a template
	 * @param r the Realm object
	 * @return a BeanList of SchedulerChartBean beans
	 * @throws BackendException if any database error occurs
	 */
	public BeanList<SchedulerChartBean> findForSchedulerChart(TimerHistoryBean bean, Realm r) throws BackendException {
		if (bean == null) bean = new TimerHistoryBean();
		TimerHistory findBean = (TimerHistory)converter.AB2HB(bean);
		findBean.setRealm(r.getId());
		// Sorting by group key first keeps each group's rows consecutive, which the single pass
		// below depends on.
		findBean.addOrder("groupKey", 0);
		findBean.addOrder("id", 0);
		
		if (bean.getStartDateFrom() != null) findBean.addCriteria("startDate", bean.getStartDateFrom(), 1);
		if (bean.getStartDateTo() != null) findBean.addCriteria("startDate", bean.getStartDateTo(), 2);
		Paging p = new Paging();
		p.setSinglePage(true);
		p.setPageSize(TaskPlannerConstants.schedulerChartDataLimit);// set 15 k max history limit
		List<?> list = cntSQL.cmdHome.findByCriteria(findBean, p);
		// Removes the leading paging element so only TimerHistory rows remain.
		if (!list.isEmpty()) {
			list.remove(0);
		}
		
		BeanList<SchedulerChartBean> result = new BeanList<SchedulerChartBean>();
		
		HashMap<Long, Long> frequencyMap = new HashMap<Long, Long>();
		String groupKey = "";
		Long timerId = 0l;
		String timerName = "";
		// startTime starts at Long.MAX_VALUE and endTime at 0, so the first row of a group always
		// sets both.
		long startTime = Long.MAX_VALUE;
		long endTime = 0;
		long frequency = 0;
		long timerDuration = 0;
		boolean isOverloaded = false;
		Integer res = null;
		//start handling groups
		BeanList<TimerHistory> listWorks = new BeanList<TimerHistory>();
		for (Object objBean : list) {
			TimerHistory timerHistory = (TimerHistory) objBean;

			if (!(timerHistory.getGroupKey().equals(groupKey)))
			{
				if (!"".equals(groupKey)) {
					SchedulerChartBean schedulerChartBean = new SchedulerChartBean();
					schedulerChartBean.setGroupKey(groupKey);
					schedulerChartBean.setTimerId(timerId);
					schedulerChartBean.setTimerName(timerName);
					schedulerChartBean.setStartTime(startTime);
					schedulerChartBean.setEndTime(endTime);
					schedulerChartBean.setFrequency(frequency);
					schedulerChartBean.setTimerDuration(timerDuration);
					schedulerChartBean.setOverloaded(isOverloaded);
					schedulerChartBean.setResult(res);

					// Beans in the work list carry only id, group key, dates, timer name and work
					// name.
					BeanList<TimerHistoryBean> beanlistToAdd = new BeanList<TimerHistoryBean>();
					for (TimerHistory timerHistoryToAdd : listWorks) {
						TimerHistoryBean beanToAdd = new TimerHistoryBean();
						beanToAdd.setId(timerHistoryToAdd.getId());
						beanToAdd.setGroupKey(timerHistoryToAdd.getGroupKey());
						beanToAdd.setStartDate(timerHistoryToAdd.getStartDate());
						beanToAdd.setEndDate(timerHistoryToAdd.getEndDate());
						beanToAdd.setTimer_name(timerHistoryToAdd.getTimerWork().getTimer().getName());
						beanToAdd.setWork_name(timerHistoryToAdd.getTimerWork().getWork().getName());
						beanlistToAdd.add(beanToAdd);
					}
					schedulerChartBean.setListWorks(beanlistToAdd);
					result.add(schedulerChartBean);
				}
				groupKey = timerHistory.getGroupKey();
				timerId = timerHistory.getTimerWork().getTimerId();
				timerName = timerHistory.getTimerWork().getTimer().getName();
				startTime = Long.MAX_VALUE;
				endTime = 0;
				// Frequency comes from the timer's cron string. The map keeps one parse per timer
				// id for the whole call.
				if (frequencyMap.containsKey(timerId))
				{
					frequency = frequencyMap.get(timerId);
				}
				else
				{	
					frequency = CronStringParser.getCronPojo(timerHistory.getTimerWork().getTimer().getCronString())
							.getFrequencyType().getValue();
					frequencyMap.put(timerId, frequency);
				}
				timerDuration = 0;
				isOverloaded = false;
				// Result, timer id and timer name are those of the first row of the group.
				res = timerHistory.getResult();
				listWorks = new BeanList<TimerHistory>();
			}
			timerDuration += timerHistory.getEndDate().getTime() - timerHistory.getStartDate().getTime();					

			long currentStartTime = new Timestamp(timerHistory.getStartDate().getTime()).getTime();
			if (currentStartTime < startTime) startTime =  currentStartTime;
			
			long currentEndTime = new Timestamp(timerHistory.getEndDate().getTime()).getTime();
			if (currentEndTime > endTime) endTime =  currentEndTime;
			
			// Frequency is taken as seconds here. Example: a start of 1,000,000 ms and a frequency
			// of 60 give a threshold of 1,060,000. Any row of the group ending after that marks
			// the group overloaded, and the flag stays set until the next group starts.
			long threshold = startTime + frequency * 1000;
			if ((startTime < (threshold)) && (endTime > threshold))
			{
				isOverloaded = true;
			}
			
			listWorks.add(timerHistory);
		}
		//stop handling groups
		//finalize last group
		if ("".equals(groupKey)) return result;
		SchedulerChartBean schedulerChartBean = new SchedulerChartBean();
		schedulerChartBean.setGroupKey(groupKey);
		schedulerChartBean.setTimerId(timerId);
		schedulerChartBean.setTimerName(timerName);
		schedulerChartBean.setStartTime(startTime);
		schedulerChartBean.setEndTime(endTime);
		schedulerChartBean.setFrequency(frequency);
		schedulerChartBean.setTimerDuration(timerDuration);
		schedulerChartBean.setOverloaded(isOverloaded);
		schedulerChartBean.setResult(res);
		BeanList<TimerHistoryBean> beanlistToAdd = new  BeanList<TimerHistoryBean>();
		for (TimerHistory timerHistoryToAdd : listWorks) {
			TimerHistoryBean beanToAdd = new TimerHistoryBean();
			beanToAdd.setId(timerHistoryToAdd.getId());
			beanToAdd.setGroupKey(timerHistoryToAdd.getGroupKey());
			beanToAdd.setStartDate(timerHistoryToAdd.getStartDate());
			beanToAdd.setEndDate(timerHistoryToAdd.getEndDate());
			beanToAdd.setTimer_name(timerHistoryToAdd.getTimerWork().getTimer().getName());
			beanToAdd.setWork_name(timerHistoryToAdd.getTimerWork().getWork().getName());
			beanlistToAdd.add(beanToAdd);
		}
		schedulerChartBean.setListWorks(beanlistToAdd);
		result.add(schedulerChartBean);
		
		return result;
	}
	
	/**
	 * This method retrieves a list of TimerHistory objects using the given template AB object.
	 * @param bean the AB object to use as a template
	 * @param p the page object to retrieve a specific page of the list and with specific query limits
	 * @param r the Realm object
	 * @return a BeanList of TimerHistoryBean beans
	 * @throws BackendException if any database error occurs
	 */
	public BeanList<TimerHistoryBean> find(TimerHistoryBean bean, Paging p, Realm r) throws BackendException {
		if (bean == null) bean = new TimerHistoryBean();

		TimerHistory findBean = (TimerHistory)converter.AB2HB(bean);
		findBean.setRealm(r.getId());
		findBean.addOrder("groupKey", 1);
		findBean.addOrder("id", 0);

		if (bean.getStartDateFrom() != null) findBean.addCriteria("startDate", bean.getStartDateFrom(), 1);
		if (bean.getStartDateTo() != null) findBean.addCriteria("startDate", bean.getStartDateTo(), 2);
		// The page p is passed to the query; findAll below runs the same query without paging.
		return converter.list2BeanList(cntSQL.cmdHome.findByCriteria(findBean, p));
	}


	/**
	 * This method retrieves all TimerHistory objects using the given template AB object.
	 * @param bean the AB object to use as a template
	 * @param r the Realm object
	 * @return a BeanList of TimerHistoryBean beans
	 * @throws BackendException if any database error occurs
	 */
	public BeanList<TimerHistoryBean> findAll(TimerHistoryBean bean, Realm r) throws BackendException {
		if (bean == null) bean = new TimerHistoryBean();

		TimerHistory findBean = (TimerHistory)converter.AB2HB(bean);
		findBean.setRealm(r.getId());
		findBean.addOrder("groupKey", 1);
		findBean.addOrder("id", 0);
		
		if (bean.getStartDateFrom() != null) findBean.addCriteria("startDate", bean.getStartDateFrom(), 1);
		if (bean.getStartDateTo() != null) findBean.addCriteria("startDate", bean.getStartDateTo(), 2);
		return converter.list2BeanList(cntSQL.cmdHome.findByCriteria(findBean));
	}

	/**
	 * This method inserts a TimerHistory object.
	 * @param bean the AB object to insert
	 * @param r the Realm object
	 * @return the TimerHistoryBean inserted bean
	 * @throws BackendException if any database error occurs
	 */
	public TimerHistoryBean insert(TimerHistoryBean bean, Realm r) throws BackendException {
		if(bean == null) throw new SchedulerException(SchedulerException.TIMERHISTORY_INSERT_BEAN_NULL);
		// The id must not be given; it is generated below from the realm and
		// createTimerHistoryGenId.
		if(bean.getId() != null) throw new SchedulerException(SchedulerException.TIMERHISTORY_INSERT_ID_NOTNULL);
		if(bean.getGroupKey() == null) throw new SchedulerException(SchedulerException.TIMERHISTORY_INSERT_GROUPKEY_NULL);
		if(bean.getTimerWork_id() == null) throw new SchedulerException(SchedulerException.TIMERHISTORY_INSERT_TIMERWORK_NULL);
		
		//Check presence of TimerWork
		TimerWork timerWork = new TimerWork();
		timerWork.setCompositeKey(new CompositeKey(r.getId(), bean.getTimerWork_id()));
		cntSQL.cmdHome.checkID(timerWork, true);

		// Check logical uniqueness
		TimerHistory logicalBean = new TimerHistory();
		logicalBean.setRealm(r.getId());
		logicalBean.setTimerWorkId(bean.getTimerWork_id());
		logicalBean.setGroupKey(bean.getGroupKey());				
		logicalBean = (TimerHistory)cntSQL.cmdHome.checkID(logicalBean, false);
		// A positive id means a record already uses this timer work and group key pair in the
		// realm.
		if(logicalBean.getId() > 0){
			throw new SchedulerException(SchedulerException.TIMERHISTORY_INSERT_LOGICKEY_USED);
		}

		// Insert 
		TimerHistory insertBean = (TimerHistory)converter.AB2HB(bean);
		insertBean.setCompositeKey(new CompositeKey(r.getId(), createTimerHistoryGenId()));
		return (TimerHistoryBean)converter.HB2AB(cntSQL.cmdHome.saveORupdate(insertBean));
	}

	/**
	 * This method deletes a TimerHistory.
	 * @param bean the AB object to use as a template
	 * @param r the Realm object
	 * @throws BackendException if any database error occurs
	 */
	public void delete(TimerHistoryBean bean, Realm r) throws BackendException {
		if(bean == null) throw new SchedulerException(SchedulerException.TIMERHISTORY_DELETE_BEAN_NULL);
		
		// Without an id, the record is found by timer work and group key. With an id, it is found
		// by realm and id. In both cases a missing record is ignored, not reported.
		if(bean.getId() == null){
			if(bean.getTimerWork_id() == null || bean.getGroupKey() == null) throw new SchedulerException(SchedulerException.TIMERHISTORY_DELETE_KEYS_NULL);
			// Look up by logical key
			TimerHistory logicalBean = new TimerHistory();
			logicalBean.setRealm(r.getId());
			logicalBean.setTimerWorkId(bean.getTimerWork_id());
			logicalBean.setGroupKey(bean.getGroupKey());				
			logicalBean = (TimerHistory)cntSQL.cmdHome.checkID(logicalBean, false);			
			if(logicalBean.getId() > 0) cntSQL.cmdHome.delete(logicalBean);
			
		}else{
			TimerHistory physicalBean = (TimerHistory)converter.AB2HB(bean);
			physicalBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
			physicalBean = (TimerHistory)cntSQL.cmdHome.checkID(physicalBean, false);			
			if (physicalBean.getId() > 0) cntSQL.cmdHome.delete(physicalBean);
		}
	}

	/**
	 * This method modifies a TimerHistory object.
	 * @param bean the AB object to modify
	 * @param r the Realm object
	 * @return the TimerHistoryBean modified bean
	 * @throws BackendException if any database error occurs
	 */
	public TimerHistoryBean modify(TimerHistoryBean bean, Realm r) throws BackendException {
		// Check input param
		if(bean == null) throw new SchedulerException(SchedulerException.TIMERHISTORY_MODIFY_BEAN_NULL);
		if(bean.getId() == null) throw new SchedulerException(SchedulerException.TIMERHISTORY_MODIFY_ID_NULL);
		if(bean.getTimerWork_id() == null)	throw new SchedulerException(SchedulerException.TIMERHISTORY_MODIFY_TIMERWORK_NULL);
		if(bean.getGroupKey() == null) throw new SchedulerException(SchedulerException.TIMERHISTORY_MODIFY_GROUPKEY_NULL);
		
		//Check presence
		TimerHistory physicalBean = new TimerHistory();
		physicalBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
		cntSQL.cmdHome.checkID(physicalBean, true);
		
		// Check Logical uniqueness 
		TimerHistory logicalBean = new TimerHistory();
		logicalBean.setRealm(r.getId());
		logicalBean.setTimerWorkId(bean.getTimerWork_id());
		logicalBean.setGroupKey(bean.getGroupKey());				
		logicalBean = (TimerHistory)cntSQL.cmdHome.checkID(logicalBean, false);
		// The logical key may belong to the record being modified. Only a different record holding
		// it is a conflict. longValue keeps the comparison numeric.
		if(logicalBean.getId() > 0 && logicalBean.getId() != bean.getId().longValue()){
			throw new SchedulerException(SchedulerException.TIMERHISTORY_MODIFY_LOGICKEY_USED);
		}
		// Modify
		TimerHistory modifyBean = (TimerHistory)converter.AB2HB(bean);
		modifyBean.setRealm(r.getId());
		return (TimerHistoryBean)converter.HB2AB(cntSQL.cmdHome.saveORupdate(modifyBean));
	}

	/**
	 * This method clears ALL TimeHistory objects.
	 * @param bean the AB object to use as a template
	 * @param r the Realm object
	 * @throws BackendException if any database error occurs
	 */
	public void clearAll(TimerHistoryBean bean, Realm r) throws BackendException {
		// With a null bean an empty template is used. The realm is always set on the delete
		// criteria.
		if (bean == null) bean = new TimerHistoryBean();

		TimerHistory deleteBean = (TimerHistory)converter.AB2HB(bean);
		deleteBean.setRealm(r.getId());
		cntSQL.cmdHome.deleteByCriteria(deleteBean);
	}

}
