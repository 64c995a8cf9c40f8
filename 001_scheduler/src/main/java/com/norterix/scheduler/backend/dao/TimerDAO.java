/*
 * Stores and looks up scheduler timers, the tree of work entries attached to each timer, and the
 * named properties of those entries, always scoped by the id of the Realm passed to every method.
 * Most methods follow the same steps: check the incoming frontend bean, find the stored record by
 * its physical key (realm plus id) or its logical key (realm plus name or position), convert
 * between frontend and persistent beans with converter, then save or delete through
 * cntSQL.cmdHome. Work entries form a tree through parentId, and seqOrder orders the siblings.
 * insertTimerWork and move rely on findHierTimerWork returning siblings sorted by seqOrder. start,
 * stop and monitor hand the loaded timer to a fresh TriggerQ bound to this DAO, and start persists
 * the timer state around that call.
 */
package com.norterix.scheduler.backend.dao;

import com.norterix.scheduler.backend.bean.Family;
import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.bean.Timer;
import com.norterix.scheduler.backend.bean.TimerWork;
import com.norterix.scheduler.backend.bean.TimerWorkProp;
import com.norterix.scheduler.backend.bean.Work;
import com.norterix.scheduler.backend.bean.key.CompositeKey;
import com.norterix.scheduler.backend.core.AbstractSchedulerDAO;
import com.norterix.scheduler.backend.quartz.TriggerQ;
import com.norterix.scheduler.common.errorhandling.SchedulerException;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**  
 Rappresenta le regole di accesso ai dati specifici dell'entità <code>Timer</code>.
 */ 	

public class TimerDAO extends AbstractSchedulerDAO {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n(C)Copyright Example Corp.\n\n";

	/**
	 * The logger goes to the superclass; start, stop and monitor use it and also pass it to each
	 * TriggerQ they create.
	 */
	public TimerDAO(ILogger logger) {
		super(logger);
	}
	
	/**
	 * Method find
	 * 
	 * @param bean
	 * @param paging
	 * @return BeanList<TimerBean>
	 * @throws BackendException
	 */
	public BeanList<TimerBean> find(TimerBean bean, Paging paging, Realm r) throws BackendException {

		BeanList<TimerBean> result = null;
		
		// A null filter becomes an empty bean, so the query matches every timer in the realm.
		if(bean==null) bean = new TimerBean();
		
		Timer findBean = (Timer) converter.AB2HB(bean);
		// The realm is set after conversion, so it overrides any realm the converted bean carried.
		findBean.setRealm(r.getId());
		findBean.addOrder("name", 0);

		// Paging is optional here; without it the full matching list is returned in one call.
		if (paging != null)
			result = converter.list2BeanList(cntSQL.cmdHome.findByCriteria(findBean, paging));

		else
			result = converter.list2BeanList(cntSQL.cmdHome.findByCriteria(findBean));

		return result;

	}

	/**
	 * Method insert
	 * 
	 * @param bean
	 * @return TimerBean
	 * @throws BackendException
	 */
	public TimerBean insert(TimerBean bean, Realm r) throws BackendException {

		if(bean==null) throw new SchedulerException(SchedulerException.TIMER_INSERT_BEAN_NULL);
		if(bean.getId()!=null) throw new SchedulerException(SchedulerException.TIMER_INSERT_ID_NOTNULL);
		
		if(bean.getName()==null) throw new SchedulerException(SchedulerException.TIMER_INSERT_NAME_NULL);
		Timer logicalBean = new Timer();
		logicalBean.setRealm(r.getId());
		logicalBean.setName(bean.getName());
		// A checkID call with false is followed by an id test, so a non-positive id in the result
		// means no timer in this realm uses the name.
		logicalBean = (Timer) cntSQL.cmdHome.checkID(logicalBean, false);
		
		if(logicalBean.getId()>0) throw new SchedulerException(SchedulerException.TIMER_INSERT_LOGICKEY_USED);
		
		Family family = null;
		// The family is optional; when an id is given, the realm-scoped family record is looked up
		// and linked to the new timer.
		if(bean.getFamilyId()!=null) {
			family = new Family();
			family.setCompositeKey(new CompositeKey(r.getId(), bean.getFamilyId()));
			family = (Family) cntSQL.cmdHome.checkID(family, true);
		}
		
		Timer insertBean = (Timer) converter.AB2HB(bean);
		// The id comes from createTimerGenId and never from the caller, which is why a non-null
		// incoming id is rejected above.
		insertBean.setCompositeKey(new CompositeKey(r.getId(), createTimerGenId()));
		insertBean.setFamily(family);
		// New timers get state 0, the same value stop writes; start sets 1.
		insertBean.setState(0L);

		return (TimerBean) converter.HB2AB(cntSQL.cmdHome.saveORupdate(insertBean));

	}

	/**
	 * Method delete
	 * 
	 * @param bean
	 * @throws BackendException
	 */
	public void delete(TimerBean bean, Realm r) throws BackendException {

		if(bean==null) throw new SchedulerException(SchedulerException.TIMER_DELETE_BEAN_NULL);

		// Without an id the timer is found by its name in the realm; a name that matches nothing
		// deletes nothing and raises no error.
		if(bean.getId()==null) {
			
			if(bean.getName()==null) throw new SchedulerException(SchedulerException.TIMER_DELETE_KEYS_NULL);
			
			Timer logicalBean = new Timer();
			logicalBean.setRealm(r.getId());
			logicalBean.setName(bean.getName());
			logicalBean = (Timer) cntSQL.cmdHome.checkID(logicalBean, false);
			if(logicalBean.getId()>0) cntSQL.cmdHome.delete(logicalBean);
		}
		else {
			
			// With an id, the lookup uses the realm plus id key, and a missing record is ignored
			// in the same way.
			Timer physicalBean = (Timer) converter.AB2HB(bean);
			physicalBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
			physicalBean = (Timer) cntSQL.cmdHome.checkID(physicalBean, false);
			if(physicalBean.getId()>0) cntSQL.cmdHome.delete(physicalBean);
		}

	}

	/**
	 * Method modify
	 * 
	 * @param bean
	 * @throws BackendException
	 */
	public TimerBean modify(TimerBean bean, Realm r) throws BackendException {

		if(bean==null) throw new SchedulerException(SchedulerException.TIMER_MODIFY_BEAN_NULL);

		if(bean.getId()==null) throw new SchedulerException(SchedulerException.TIMER_MODIFY_ID_NULL);

		if(bean.getName()==null) throw new SchedulerException(SchedulerException.TIMER_MODIFY_NAME_NULL);
		
		//check if exists timer physicalBean
		Timer physicalBean = new Timer();
		physicalBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
		physicalBean = (Timer) cntSQL.cmdHome.checkID(physicalBean, true);
		
		// The new name is checked for clashes with other timers in the realm.
		Timer logicalBean = new Timer();
		logicalBean.setRealm(r.getId());
		logicalBean.setName(bean.getName());
		logicalBean = (Timer) cntSQL.cmdHome.checkID(logicalBean, false);
		
		// A clash counts only when the name belongs to a different timer, so keeping a timer's own
		// name passes; e.g. renaming timer 5 to a name held by timer 7 finds id 7, which differs
		// from 5, and throws.
		if(logicalBean.getId()>0 && logicalBean.getId()!=physicalBean.getId()) throw new SchedulerException(SchedulerException.TIMER_MODIFY_LOGICKEY_USED);

		Timer modifyBean = (Timer) converter.AB2HB(bean);

		// The key is rebuilt from the realm and the given id, so the update always targets the
		// record checked above.
		modifyBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));

		return (TimerBean) converter.HB2AB(cntSQL.cmdHome.saveORupdate(modifyBean));

	}

	/**
	 * Method start
	 * 
	 * @param bean
	 * @throws BackendException
	 */
	public void start(TimerBean bean, Realm r) throws BackendException {

		if(bean==null) throw new SchedulerException(SchedulerException.TIMER_START_BEAN_NULL);

		if(bean.getId()==null){
			throw new SchedulerException(SchedulerException.TIMER_START_ID_NULL);
		}
		
		Timer startBean = new Timer();
		startBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
		startBean = (Timer) cntSQL.cmdHome.checkID(startBean, true);

		// A new TriggerQ is created per call and given this DAO through setDAO before use.
		TriggerQ tQDao = new TriggerQ(logger);
		tQDao.setDAO(this);

		// the state is stored before the trigger can fire
		Long state = startBean.getState();
		startBean.setState(1L);
		// The commit makes state 1 durable before startTimer runs.
		commit();
		try {
			tQDao.startTimer(startBean.getScheduler().getName(), startBean);
		} catch (Exception e) {
			// On failure the old state is restored and committed again, so the stored state does
			// not claim a running timer; the cause's message goes into the thrown exception.
			startBean.setState(state);
			commit();
			logger.error("Error during start timer",e);
			throw new SchedulerException(SchedulerException.TIMER_START_START_ERROR, e.getMessage());
		}
	}

	/**
	 * Method stop
	 * 
	 * @param bean
	 * @throws BackendException
	 */
	public void stop(TimerBean bean, Realm r) throws BackendException {

		if(bean==null) throw new SchedulerException(SchedulerException.TIMER_STOP_BEAN_NULL);

		if(bean.getId()==null) throw new SchedulerException(SchedulerException.TIMER_STOP_ID_NULL);

		Timer stopBean = new Timer();
		stopBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
		stopBean = (Timer) cntSQL.cmdHome.checkID(stopBean, true);
		
		// richiamo il metodo del QuartzScheduler per stoppare il Trigger
		TriggerQ tQDao = new TriggerQ(logger);
		tQDao.setDAO(this);
		try {
			// The scheduler is chosen by the name of the scheduler linked to the stored timer, not
			// by anything in the incoming bean.
			tQDao.stopTimer(stopBean.getScheduler().getName(),stopBean);
		} catch (Exception e) {
			logger.error("Error during stop timer",e);
			throw new SchedulerException(SchedulerException.TIMER_STOP_STOP_ERROR);
		}
		// State 0 is set only after stopTimer returns normally; if it throws, the state is left as
		// it was.
		stopBean.setState(0L);

	}

	/**
	 * Method monitor
	 * @param bean
	 * @throws BackendException
	 */
	public TimerBean monitor(TimerBean bean, Realm r) throws BackendException {

		if(bean==null) throw new SchedulerException(SchedulerException.TIMER_MONITOR_BEAN_NULL);

		if(bean.getId()==null) throw new SchedulerException(SchedulerException.TIMER_MONITOR_ID_NULL);
		
		Timer monitorBean = new Timer();
		monitorBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
		monitorBean = (Timer) cntSQL.cmdHome.checkID(monitorBean, true);
		
		// richiamo il metodo del QuartzScheduler
		TriggerQ tQDao = new TriggerQ(logger);
		tQDao.setDAO(this);
		// This empty map is replaced by whatever getInfo returns.
		HashMap<String, Serializable> result = new HashMap<String, Serializable>();

		try {
			result = tQDao.getInfo(monitorBean.getScheduler().getName(),monitorBean);

		} catch (Exception e) {
			logger.error("Error during get info",e);
			throw new SchedulerException(SchedulerException.TIMER_MONITOR_MONITOR_ERROR);
		}
		
		// The info is attached to the caller's own bean, which is returned as is rather than
		// reloaded from storage.
		bean.setMonitorInfo(result);
		
		return bean;
	}

	/**
	 * Method findTimerWork
	 * @param bean
	 * @return BeanList<WorkBean>
	 * @throws BackendException
	 */
	@SuppressWarnings("unchecked")
	public BeanList<WorkBean> findTimerWork(WorkBean bean, TimerBean timerBean, Paging paging, Realm r) 
			throws BackendException {
		// A null work filter becomes an empty bean, so no work criteria are applied beyond the
		// timer.
		if(bean==null) bean = new WorkBean();
		
		if(timerBean==null) throw new SchedulerException(SchedulerException.TIMERWORK_FIND_TIMERBEAN_NULL);

		if(timerBean.getId()==null) throw new SchedulerException(SchedulerException.TIMERWORK_FIND_TIMERID_NULL);

		TimerWork timerWork = new TimerWork();
		timerWork.setRealm(r.getId());
		timerWork.setTimerId(timerBean.getId());
		// The work bean is converted into the nested Work criterion; its parent id and execution
		// policy are also applied as criteria on the entry itself.
		timerWork.setWork((Work) converter.AB2HB(bean));
		timerWork.setParentId(bean.getHierarchyIdParent());
		timerWork.setExecution(bean.getExecutionPolicy());
		timerWork.addOrder("seqOrder", 0);

		ArrayList<TimerWork> result = (ArrayList<TimerWork>) cntSQL.cmdHome.findByCriteria(timerWork,paging);
		
		BeanList<WorkBean> lista = new BeanList<WorkBean>();
		if (result!=null && result.size()>1) {
			for (int i =1;i<result.size();i++){

				TimerWork timerWork2 = result.get(i);
				WorkBean sjb = (WorkBean) converter.HB2AB(timerWork2.getWork());
				// The hierarchy id is the TimerWork entry's own id, kept apart from the work's id
				// so that the same work can appear in several places in the tree.
				sjb.setHierarchyId(timerWork2.getCompositeKey().getId());
				sjb.setSeqOrder(timerWork2.getSeqOrder());
				sjb.setHierarchyIdParent(timerWork2.getParentId());
				sjb.setIdentifier(timerWork2.getIdentifier());
				sjb.setExecutionPolicy(timerWork2.getExecution());

				lista.add(sjb);

			}
		} 
		
		return lista;
	}
	
	/**
	 * Method findHierTimerWork
	 * @param workBean
	 * @return BeanList<WorkBean>
	 * @throws BackendException
	 */
	@SuppressWarnings("unchecked")
	public BeanList<WorkBean> findHierTimerWork(WorkBean workBean, TimerBean timerBean, Realm r) throws BackendException {
		
		if(timerBean==null) throw new SchedulerException(SchedulerException.TIMERWORK_FIND_TIMERBEAN_NULL);

		if(timerBean.getId()==null) throw new SchedulerException(SchedulerException.TIMERWORK_FIND_TIMERID_NULL);
		
		TimerWork timerWork = new TimerWork();
		timerWork.setRealm(r.getId());
		timerWork.setTimerId(timerBean.getId());

		// With a hierarchy id, the direct children of that entry are returned; without one, the
		// top-level entries are.
		if(workBean!=null && workBean.getHierarchyId()!=null) {
			timerWork.setParentId(workBean.getHierarchyId());
		}
		else {
			// top level: parentId IS NULL
			timerWork.addCriteria("parentId", null, 6);
		}
		// The id ordering breaks ties between equal seqOrder values, so the last element is the
		// sibling with the highest seqOrder, the one insertTimerWork reads.
		timerWork.addOrder("seqOrder", 0);
		timerWork.addOrder("id", 0);

		// No paging is applied, so every sibling is returned; insertTimerWork and move need the
		// full list.
		ArrayList<TimerWork> result = (ArrayList<TimerWork>) cntSQL.cmdHome.findByCriteria(timerWork);
		
		BeanList<WorkBean> lista = new BeanList<WorkBean>();
		if (result!=null && result.size()>0) {
			for (int i =0;i<result.size();i++){

				TimerWork timerWork2 = result.get(i);
				WorkBean sjb = (WorkBean) converter.HB2AB(timerWork2.getWork());
				
				// Each returned bean carries the entry's id, position, parent, identifier and
				// execution policy on top of the converted work fields.
				sjb.setHierarchyId(timerWork2.getCompositeKey().getId());
				sjb.setSeqOrder(timerWork2.getSeqOrder());
				sjb.setHierarchyIdParent(timerWork2.getParentId());
				sjb.setIdentifier(timerWork2.getIdentifier());
				sjb.setExecutionPolicy(timerWork2.getExecution());

				lista.add(sjb);

			}
		} 

		return lista;

	}

	/**
	 * Method insertTimerWork
	 * @param timerBean
	 * @param workBean
	 * @throws BackendException
	 */
	public TimerWork insertTimerWork(TimerBean timerBean, WorkBean workBean, Realm r) throws BackendException {

		if(timerBean==null) throw new SchedulerException(SchedulerException.TIMERWORK_INSERT_TIMER_NULL);
		if(timerBean.getId()==null) throw new SchedulerException(SchedulerException.TIMERWORK_INSERT_TIMERID_NULL);
		
		if(workBean==null) throw new SchedulerException(SchedulerException.TIMERWORK_INSERT_WORK_NULL);
		if(workBean.getId()==null) throw new SchedulerException(SchedulerException.TIMERWORK_INSERT_WORKID_NULL);
		
		//check if exists the Timer
		Timer timer = new Timer();
		timer.setCompositeKey(new CompositeKey(r.getId(), timerBean.getId()));
		// Only the existence check matters here; the loaded timer is not kept.
		cntSQL.cmdHome.checkID(timer, true);
		
		//check if exists the Work
		Work work = new Work();
		work.setCompositeKey(new CompositeKey(r.getId(), workBean.getId()));
		cntSQL.cmdHome.checkID(work, true);
		
		//check if exists the Work's parent
		if(workBean.getHierarchyIdParent()!=null) {

			TimerWork timerworkparent = new TimerWork();
			timerworkparent.setCompositeKey(new CompositeKey(r.getId(), workBean.getHierarchyIdParent()));
			// The parent is loaded by its entry id in this realm.
			timerworkparent = (TimerWork) cntSQL.cmdHome.checkID(timerworkparent, true);
			
			// The parent entry must belong to the timer being extended, so a tree never mixes
			// entries of two timers.
			if(timerworkparent.getTimer().getId() != timerBean.getId()) {
				throw new SchedulerException(SchedulerException.TIMERWORK_INSERT_PARENT_WRONG);
			} 
		}
		
		// nuova istanza di TimerWork
		TimerWork timerWork = new TimerWork();

		// Setto le proprietà dell'oggetto TimerWork
		timerWork.setCompositeKey(new CompositeKey(r.getId(), createTimerWorkGenId()));

		timerWork.setTimerId(timerBean.getId());
		timerWork.setWorkId(workBean.getId());
		timerWork.setParentId(workBean.getHierarchyIdParent());
		// A missing execution policy is stored as 0.
		timerWork.setExecution(workBean.getExecutionPolicy()==null?0:workBean.getExecutionPolicy().intValue());

		Long seqOrder = 1L;
		
		// A bean whose hierarchy id is the new entry's parent makes findHierTimerWork return the
		// future siblings; a null parent gives the top-level entries.
		WorkBean parentWorkBean = new WorkBean();
		parentWorkBean.setHierarchyId(workBean.getHierarchyIdParent());
		BeanList<WorkBean> children = findHierTimerWork(parentWorkBean, timerBean, r);
		
		// The new entry is appended after its siblings: e.g. siblings with seqOrder 1, 2 and 5
		// give 6, and no siblings, or a last sibling without seqOrder, gives 1.
		if(children!=null 	&& !children.isEmpty() 
							&& children.get(children.size()-1)!=null
							&& children.get(children.size()-1).getSeqOrder()!=null) {
			
			seqOrder = children.get(children.size()-1).getSeqOrder()+1;
		}
		
		timerWork.setSeqOrder(seqOrder);

		// Faccio una insert su db
		TimerWork result = (TimerWork) cntSQL.cmdHome.saveORupdate(timerWork);
			
		if(workBean.getProps()!=null) {

			for (WorkPropBean timerWorkPropBean : workBean.getProps()) {
				
				// passo al timerWorkPropBean l'id del timerWork inserito
				timerWorkPropBean.setId(null);
				// Each property is tied to the id of the entry just saved.
				timerWorkPropBean.setTimerWorkId(result.getCompositeKey().getId());

				// The variant without the entry existence check is used because the entry was
				// created in this same call.
				insertPropertyWithoutTimerWorkCheck(timerWorkPropBean, r);
			}
			
		}
		return result;
	}

	/**
	 * Method modifyTimerWork
	 * @param bean
	 * @throws BackendException
	 */
	public void modifyTimerWork(WorkBean bean, Realm r) throws BackendException {

		if(bean==null) throw new SchedulerException(SchedulerException.TIMERWORK_MODIFY_WORKBEAN_NULL);
		if(bean.getHierarchyId()==null) throw new SchedulerException(SchedulerException.TIMERWORK_MODIFY_WORKID_NULL);

		// Non modifico l'id immutabile e l'id dell'orchestratore perché è quello attuale
		
		TimerWork timerwork = new TimerWork();
		timerwork.setCompositeKey(new CompositeKey(r.getId(), bean.getHierarchyId()));
		// The stored entry is loaded and only its parent, execution policy, position and
		// identifier are overwritten, so its timer and work links stay as stored.
		timerwork = (TimerWork) cntSQL.cmdHome.checkID(timerwork, true);

		timerwork.setParentId(bean.getHierarchyIdParent());
		timerwork.setExecution(bean.getExecutionPolicy());
		timerwork.setSeqOrder(bean.getSeqOrder());
		timerwork.setIdentifier(bean.getIdentifier());

		
		// Properties are updated one by one before the entry is saved; the first property that
		// fails validation throws, and the entry's own changes are not saved.
		if(bean.getTimerWorkProps()!=null) {
			
			for (WorkPropBean timerWorkPropBean : bean.getTimerWorkProps()) {

				modifyProperty( timerWorkPropBean, r );

			}
		}
	
		cntSQL.cmdHome.saveORupdate(timerwork);

	}

	/**
	 * Method deleteTimerWork
	 * @param bean
	 * @throws BackendException
	 */
	public void deleteTimerWork(WorkBean bean, Realm r) throws BackendException {

		if(bean==null) throw new SchedulerException(SchedulerException.TIMERWORK_DELETE_BEAN_NULL);
		
		// Without a hierarchy id the entry is found by work id, parent and seqOrder, so all of
		// these except the parent are required.
		if(bean.getHierarchyId()==null) {
			
			if(bean.getId()==null || bean.getSeqOrder()==null){
				throw new SchedulerException(SchedulerException.TIMERWORK_DELETE_KEYS_NULL);
			}
			
			TimerWork beanDelete = new TimerWork();
			beanDelete.setRealm(r.getId ());
			beanDelete.setWorkId(bean.getId());
			beanDelete.setParentId ( bean.getHierarchyIdParent() );
			// A null parent id needs the explicit null criterion, the same one findHierTimerWork
			// uses for the top level.
			if (bean.getHierarchyIdParent() == null) beanDelete.addCriteria("parentId", null, 6);
			beanDelete.setSeqOrder ( bean.getSeqOrder() );
			// This lookup sets no timer id, so it matches by realm, work, parent and position
			// only.
			beanDelete = (TimerWork) cntSQL.cmdHome.checkID(beanDelete, false);
			
			// A non-positive id means no match, and nothing is deleted.
			if(beanDelete.getId()>0) { cntSQL.cmdHome.delete(beanDelete); }
		}
		else {
			
			TimerWork beanDelete = new TimerWork();
			beanDelete.setCompositeKey(new CompositeKey(r.getId(), bean.getHierarchyId()));
			// Lookup by realm plus entry id; a missing entry is ignored.
			beanDelete = (TimerWork) cntSQL.cmdHome.checkID(beanDelete, false);
			if(beanDelete.getId()>0) { cntSQL.cmdHome.delete(beanDelete); }
		}
	}

	/**
	 * Method move
	 * @param timerBean
	 * @param workBean
	 * @param seqOrder 0 moves the work up, any other value moves it down
	 * @throws BackendException
	 */
	public void move(TimerBean timerBean, WorkBean workBean, int seqOrder, Realm r) throws BackendException {

		if(timerBean==null) throw new SchedulerException(SchedulerException.TIMERWORK_MOVE_TIMER_NULL);
		if(timerBean.getId()==null) throw new SchedulerException(SchedulerException.TIMERWORK_MOVE_TIMERID_NULL);
		
		if(workBean==null) throw new SchedulerException(SchedulerException.TIMERWORK_MOVE_WORK_NULL);
		if(workBean.getId()==null) throw new SchedulerException(SchedulerException.TIMERWORK_MOVE_WORKID_NULL);
		
		//check if exists the Timer
		Timer timer = new Timer();
		timer.setCompositeKey(new CompositeKey(r.getId(), timerBean.getId()));
		// The timer and work must exist; the loaded records are not used further.
		timer = (Timer) cntSQL.cmdHome.checkID(timer, true);
		
		//check if exists the Work
		Work work = new Work();
		work.setCompositeKey(new CompositeKey(r.getId(), workBean.getId()));
		work = (Work) cntSQL.cmdHome.checkID(work, true);
		
		WorkBean moveWorkBean = null;
		
		// The siblings of the entry are those under the same parent, ordered by seqOrder then id.
		WorkBean parentWorkBean = new WorkBean();
		parentWorkBean.setHierarchyId(workBean.getHierarchyIdParent());
		BeanList<WorkBean> children = findHierTimerWork(parentWorkBean, timerBean, r);
		
		for (int i = 0; i < children.size(); i++) {

			// The entry is matched by hierarchy id; seqOrder 0 picks the previous sibling, any
			// other value the next one.
			if (children.get(i).getHierarchyId().equals(workBean.getHierarchyId())) {
				try {
					if (seqOrder==0) {
						moveWorkBean = children.get(i - 1);
					} else {
						moveWorkBean = children.get(i + 1);
					}
				} catch (Exception ex) {
					//If the bean is the first or only instance we can't move 
				}
			}
			
		}
		// The two entries swap positions: e.g. A with seqOrder 2 moved down past B with 3 leaves A
		// at 3 and B at 2.
		if(moveWorkBean!=null) {
			// The old position comes from the caller's bean, not from storage, so it must match
			// the stored value for the swap to be exact.
			Long seqOrder_old = workBean.getSeqOrder();
			workBean.setSeqOrder(moveWorkBean.getSeqOrder ());
			moveWorkBean.setSeqOrder ( seqOrder_old );
			// modifyTimerWork also writes the parent, execution policy and identifier carried by
			// each bean, so both beans must hold their current values.
			modifyTimerWork ( workBean, r );
			modifyTimerWork ( moveWorkBean, r );
		}
	}

	/**
	 * Method getPath
	 * @param bean
	 * @return BeanList<WorkBean>
	 * @throws BackendException
	 */
	public BeanList<WorkBean> getPath(WorkBean bean, Realm r) throws BackendException {

		// A null bean yields null rather than an empty list.
		if(bean==null) return null;
		
		BeanList<WorkBean> lista = new BeanList<WorkBean>();
		
		// The list starts with the given entry; each ancestor found is inserted at the front, so
		// the root ends up first.
		lista.add(bean);

		WorkBean tmp = bean;
		
		while(tmp!=null) {

			//traverse path from son: get on TimerWork parentId
			TimerWork beanSearchParent = new TimerWork();
			beanSearchParent.setRealm(r.getId ());
			beanSearchParent.setId(tmp.getHierarchyId());
			// Asking only for parentId makes the query return the parent id values rather than
			// entities, hence the cast to a list of Long.
			beanSearchParent.setObjReturn("parentId");
			@SuppressWarnings("unchecked")
			ArrayList<Long> resultParent = (ArrayList<Long>)(List<?>)cntSQL.cmdHome.findByCriteria(beanSearchParent);
		
			// Exactly one non-null parent id means the current entry has a parent; no row, several
			// rows or a null parent ends the walk.
			if(resultParent.size()==1 && resultParent.get(0) != null) {

				TimerWork parent = new TimerWork();
				parent.setRealm(r.getId ());
				parent.setId(resultParent.get(0));
				parent = (TimerWork) cntSQL.cmdHome.checkID(parent, true);
				
				WorkBean parentBean = (WorkBean)converter.HB2AB(parent.getWork());
				parentBean.setHierarchyId(parent.getCompositeKey().getId());
				parentBean.setSeqOrder(parent.getSeqOrder());
				parentBean.setHierarchyIdParent(parent.getParentId());
				parentBean.setIdentifier(parent.getIdentifier());
				parentBean.setExecutionPolicy(parent.getExecution());

				// For a chain C under B under A, starting from C yields the list A, B, C.
				lista.add(0,parentBean);
				
				// The walk continues from the parent just added until an entry with no parent is
				// reached.
				tmp = resultParent.get(0)==null ? null : parentBean;
			}
			else {
				tmp = null;
			}
		}
		
		return lista;
	}
	
	/**
	 * Method findProperty
	 * @param bean 
	 * @param paging
	 * @throws BackendException
	 */
	public BeanList<WorkPropBean> findProperty(WorkPropBean bean, Paging paging, Realm r) throws BackendException {

		// A null filter matches every property in the realm.
		if(bean==null) bean = new WorkPropBean(); 
		
		// The conversion targets a new TimerWorkProp instance passed in as the target.
		TimerWorkProp findBean = (TimerWorkProp) converter.AB2HB(bean, new TimerWorkProp());
		findBean.setRealm(r.getId ());
		
		return converter.list2BeanList(cntSQL.cmdHome.findByCriteria(findBean, paging));

	}

	/**
	 * Method insertProperty
	 * @param bean 
	 * @throws BackendException
	 */
	public void insertProperty(WorkPropBean bean, Realm r) throws BackendException {

		// The bean is checked first so a null bean fails before its TimerWork id is read below.
		insertPreliminarChecks(bean, r);
		
		TimerWork timerWork = new TimerWork();
		timerWork.setCompositeKey(new CompositeKey(r.getId(), bean.getTimerWorkId()));
		// The owning entry must exist in this realm before the property is added.
		cntSQL.cmdHome.checkID(timerWork, true);
		
		insertPropertyWithoutTimerWorkCheck(bean, r);


	}
	
	/**
	 * Shared with insertTimerWork, which creates the owning entry itself and so skips the
	 * existence check.
	 */
	private void insertPropertyWithoutTimerWorkCheck(WorkPropBean bean, Realm r) throws BackendException {

		insertPreliminarChecks(bean, r);

		TimerWorkProp logicalBean = new TimerWorkProp();
		logicalBean.setRealm(r.getId ());
		logicalBean.setTimerWorkId(bean.getTimerWorkId());
		logicalBean.setName(bean.getName());
		// Property names are unique per TimerWork entry; a positive id means the name is already
		// in use there.
		logicalBean = (TimerWorkProp) cntSQL.cmdHome.checkID(logicalBean, false);
		
		if(logicalBean.getId()>0) throw new SchedulerException(SchedulerException.TIMERWORKPROP_INSERT_LOGICKEY_USED);
		
		TimerWorkProp insertBean = (TimerWorkProp) converter.AB2HB(bean, new TimerWorkProp());
		// Each property gets a newly generated id under the realm.
		insertBean.setCompositeKey(new CompositeKey(r.getId(), createTimerWorkPropGenId()));
		cntSQL.cmdHome.saveORupdate(insertBean);

	}

	/**
	 * Inserts need a null id, since a new one is generated, plus a name and the owning entry id.
	 */
	private void insertPreliminarChecks(WorkPropBean bean, Realm r) throws BackendException {

		if(bean==null) throw new SchedulerException(SchedulerException.TIMERWORKPROP_INSERT_BEAN_NULL);
		if(bean.getId()!=null) throw new SchedulerException(SchedulerException.TIMERWORKPROP_INSERT_ID_NOTNULL);
		
		
		if(bean.getName()==null) throw new SchedulerException(SchedulerException.TIMERWORKPROP_INSERT_NAME_NULL);
		if(bean.getTimerWorkId()==null) throw new SchedulerException(SchedulerException.TIMERWORKPROP_INSERT_TIMERWORK_NULL);

	}

	/**
	 * Method deleteProperty
	 * @param bean 
	 * @throws BackendException
	 */
	public void deleteProperty(WorkPropBean bean, Realm r) throws BackendException {

		if(bean==null) throw new SchedulerException(SchedulerException.TIMERWORKPROP_DELETE_BEAN_NULL);

		// Without an id the property is found by its entry and name; a property not found is not
		// an error.
		if(bean.getId()==null) {
			
			if(bean.getTimerWorkId()==null || bean.getName()==null) throw new SchedulerException(SchedulerException.TIMERWORKPROP_DELETE_KEYS_NULL);
			
			TimerWorkProp logicalBean = new TimerWorkProp();
			logicalBean.setRealm(r.getId ());
			logicalBean.setTimerWorkId(bean.getTimerWorkId());
			logicalBean.setName(bean.getName());
			logicalBean = (TimerWorkProp) cntSQL.cmdHome.checkID(logicalBean, false);
			if(logicalBean.getId()>0) cntSQL.cmdHome.delete(logicalBean);
			
		}
		else {

			// With an id, deletion uses the realm plus id key; a missing record is ignored.
			TimerWorkProp physicalBean = (TimerWorkProp) converter.AB2HB(bean, new TimerWorkProp());
			physicalBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
			physicalBean = (TimerWorkProp) cntSQL.cmdHome.checkID(physicalBean, false);
			if(physicalBean.getId()>0) cntSQL.cmdHome.delete(physicalBean);

		}
	}
	/**
	 * Method modifyProperty
	 * @param bean 
	 * @throws BackendException
	 */
	public void modifyProperty(WorkPropBean bean, Realm r) throws BackendException {

		if(bean==null) throw new SchedulerException(SchedulerException.TIMERWORKPROP_MODIFY_BEAN_NULL);

		if(bean.getId()==null) throw new SchedulerException(SchedulerException.TIMERWORKPROP_MODIFY_ID_NULL);

		if(bean.getTimerWorkId()==null) throw new SchedulerException(SchedulerException.TIMERWORKPROP_MODIFY_TIMERWORK_NULL);

		if(bean.getName()==null) throw new SchedulerException(SchedulerException.TIMERWORKPROP_MODIFY_NAME_NULL);
		
		//check if exists the TimerWorkPropBean physicalBean
		TimerWorkProp physicalBean = new TimerWorkProp();
		physicalBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
		// The property must already exist under the given id.
		cntSQL.cmdHome.checkID(physicalBean, true);
		
		//check if exists the TimerWorkPropBean logicalBean
		TimerWorkProp logicalBean = new TimerWorkProp();
		logicalBean.setRealm(r.getId ());
		logicalBean.setTimerWorkId(bean.getTimerWorkId());
		logicalBean.setName(bean.getName());
		logicalBean = (TimerWorkProp) cntSQL.cmdHome.checkID(logicalBean, false);
		
		// A name clash counts only when the name belongs to a different property of the same
		// entry.
		if(logicalBean.getId()>0 && logicalBean.getId()!=bean.getId()) throw new SchedulerException(SchedulerException.TIMERWORKPROP_MODIFY_LOGICKEY_USED);
		
		TimerWorkProp modifyBean = (TimerWorkProp) converter.AB2HB(bean, new TimerWorkProp());
		// The realm is set after conversion so the saved record stays in the caller's realm.
		modifyBean.setRealm(r.getId ());
		cntSQL.cmdHome.saveORupdate(modifyBean);

	}
	
}
