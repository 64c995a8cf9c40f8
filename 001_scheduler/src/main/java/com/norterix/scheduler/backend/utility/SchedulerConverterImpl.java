/*
 * Converts scheduler persistent beans to their front-end beans and back, extending ABConverter
 * with fixed class-name tables, per-class field-name overrides and hooks that fill fields by hand.
 * Class-name lookups check the static tables first and fall back to the superclass. Going from
 * persistent to front-end, customConvertHB2AB turns the timer cron string into a pojo, flattens
 * the history's timerWork chain and labels the scheduler state. Going the other way,
 * customConvertAB2HB rebuilds composite keys and nested objects from flat front-end fields. Both
 * hooks finish by calling the superclass hook and returning its result.
 */
package com.norterix.scheduler.backend.utility;

import com.norterix.scheduler.backend.bean.ClassName;
import com.norterix.scheduler.backend.bean.Family;
import com.norterix.scheduler.backend.bean.Scheduler;
import com.norterix.scheduler.backend.bean.Timer;
import com.norterix.scheduler.backend.bean.TimerHistory;
import com.norterix.scheduler.backend.bean.TimerWork;
import com.norterix.scheduler.backend.bean.TimerWorkProp;
import com.norterix.scheduler.backend.bean.Work;
import com.norterix.scheduler.backend.bean.WorkProp;
import com.norterix.scheduler.backend.bean.key.CompositeKey;
import com.norterix.scheduler.common.frontendbean.ClassNameBean;
import com.norterix.scheduler.common.frontendbean.FamilyBean;
import com.norterix.scheduler.common.frontendbean.SchedulerBean;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.TimerHistoryBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.entity.Bean;
import com.engiweb.pm.web.bean.ABConverter;
import com.engiweb.pm.web.bean.AbstractBean;
import com.engiweb.toolkit.common.FrontendBean;
import com.engiweb.toolkit.common.cron.CronStringParser;

import java.util.HashMap;

public class SchedulerConverterImpl extends ABConverter
{
	/* COPYRIGHT */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5725-T18\n(C)Copyright Example Corp. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	/**
	 * Maps persistent class name to front-end class name. WorkProp and TimerWorkProp both map to
	 * WorkPropBean, so the table is not one-to-one.
	 */
	protected static HashMap<String,String> abFromHB=new HashMap<String,String>();
	/**
	 * Reverse table. WorkPropBean resolves only to WorkProp, so this table never yields
	 * TimerWorkProp.
	 */
	protected static HashMap<String,String> HBFromAb=new HashMap<String,String>();
	/**
	 * Keyed first by persistent class name, then by persistent field name. It gives the front-end
	 * field name for fields that do not follow the upper-case default in getABFieldNamebyHib.
	 */
	private static HashMap<String,HashMap<String,String>> fieldCustomBeans=new HashMap<String, HashMap<String,String>>();
	
	static
	{


		abFromHB.put("com.norterix.scheduler.backend.bean.Family","com.norterix.scheduler.common.frontendbean.FamilyBean");
		abFromHB.put("com.norterix.scheduler.backend.bean.Work","com.norterix.scheduler.common.frontendbean.WorkBean");
		abFromHB.put("com.norterix.scheduler.backend.bean.Timer","com.norterix.scheduler.common.frontendbean.TimerBean");
		abFromHB.put("com.norterix.scheduler.backend.bean.WorkProp","com.engiweb.job.common.bean.WorkPropBean");
		abFromHB.put("com.norterix.scheduler.backend.bean.Scheduler","com.norterix.scheduler.common.frontendbean.SchedulerBean");
		abFromHB.put("com.norterix.scheduler.backend.bean.SchedulerProp","com.norterix.scheduler.common.frontendbean.SchedulerPropBean");
		abFromHB.put("com.norterix.scheduler.backend.bean.TimerWorkProp","com.engiweb.job.common.bean.WorkPropBean");
		abFromHB.put("com.norterix.scheduler.backend.bean.Realm","com.norterix.scheduler.common.frontendbean.RealmBean");
		abFromHB.put("com.norterix.scheduler.backend.bean.ClassName","com.norterix.scheduler.common.frontendbean.ClassNameBean");
		abFromHB.put("com.norterix.scheduler.backend.bean.TimerHistory","com.norterix.scheduler.common.frontendbean.TimerHistoryBean");
		abFromHB.put("com.norterix.scheduler.backend.bean.Configuration","com.norterix.scheduler.common.frontendbean.ConfigurationBean");
		
		HBFromAb.put("com.norterix.scheduler.common.frontendbean.FamilyBean","com.norterix.scheduler.backend.bean.Family");
		HBFromAb.put("com.norterix.scheduler.common.frontendbean.WorkBean","com.norterix.scheduler.backend.bean.Work");
		HBFromAb.put("com.norterix.scheduler.common.frontendbean.TimerBean","com.norterix.scheduler.backend.bean.Timer");
		HBFromAb.put("com.engiweb.job.common.bean.WorkPropBean","com.norterix.scheduler.backend.bean.WorkProp");
		HBFromAb.put("com.norterix.scheduler.common.frontendbean.SchedulerBean","com.norterix.scheduler.backend.bean.Scheduler");
		HBFromAb.put("com.norterix.scheduler.common.frontendbean.SchedulerPropBean","com.norterix.scheduler.backend.bean.SchedulerProp");
		HBFromAb.put("com.norterix.scheduler.common.frontendbean.RealmBean","com.norterix.scheduler.backend.bean.Realm");	
		HBFromAb.put("com.norterix.scheduler.common.frontendbean.ClassNameBean","com.norterix.scheduler.backend.bean.ClassName");
		HBFromAb.put("com.norterix.scheduler.common.frontendbean.TimerHistoryBean","com.norterix.scheduler.backend.bean.TimerHistory");
		HBFromAb.put("com.norterix.scheduler.common.frontendbean.ConfigurationBean","com.norterix.scheduler.backend.bean.Configuration");

		// persistent fields whose client field has another name
		HashMap<String,String> workFields=new HashMap<String,String>();
		// Work.classNameId appears on the front end as className_id rather than the default
		// CLASSNAMEID.
		workFields.put("classNameId","className_id");
		fieldCustomBeans.put("com.norterix.scheduler.backend.bean.Work",workFields);
		HashMap<String,String> timerHistoryFields=new HashMap<String,String>();
		timerHistoryFields.put("timerWorkId","timerWork_id");
		fieldCustomBeans.put("com.norterix.scheduler.backend.bean.TimerHistory",timerHistoryFields);

	}
	
	
	public SchedulerConverterImpl(ILogger logger)
	{
		setLogger(logger);
	}
	public SchedulerConverterImpl()
	{
	}
	
	/**
	 * Ritorna il nome del campo in Bean dato il nome in Beanless.
	 * @param hFieldName	Nome del campo in bean less
	 * @return			Nome del campo in Bean
	 */
	protected String getABFieldNamebyHib(String hFieldName, String hbClassName)
	{
		// The override table wins; otherwise the name is upper-cased. For example, timerWorkId in
		// TimerHistory gives timerWork_id, while name in the same class gives NAME. An unknown
		// class name takes the upper-case branch.
		if(fieldCustomBeans.get(hbClassName)!=null && fieldCustomBeans.get(hbClassName).get(hFieldName)!=null)
			return fieldCustomBeans.get(hbClassName).get(hFieldName);
		else return hFieldName.toUpperCase();
	}
	/**
	 * Ritorna il nome della classe BeanLess associato alla classe Bean.
	 * 
	 * @param abClassName		Nome della classe Bean
	 * @return			Nome della classe BeanLess
	 */
	@Override
	protected String getHBClassNameFromAB(String abClassName)
	{
		// Null input returns null without consulting the superclass. A table hit such as
		// FamilyBean returns Family directly.
		if(abClassName==null)return null;
		// Uso l'hashmap e se non c'è delego alla superclasse
		if(HBFromAb.get(abClassName)!=null)
			return HBFromAb.get(abClassName);
		else
			return super.getHBClassNameFromAB(abClassName);
		
	}
	
	/**
	 * Ritorna il nome della classe Bean associato alla classe Beanless.
	 * @param hbClassName		Nome della classe Beanless
	 * @return				Nome della classe Bean
	 */
	protected String getABClassNameFromHB(String hbClassName)
	{
		if(hbClassName==null)return null;
		// Uso l'hashmap e se non c'è delego alla superclasse
		String abClassName = abFromHB.get(hbClassName);
		// A null lookup means the class is not listed in abFromHB, so the superclass decides.
		if(abClassName!=null)
			return abClassName;
		else
			return super.getABClassNameFromHB(hbClassName);
	}
	
	@Override
	protected FrontendBean customConvertHB2AB(Bean hB, AbstractBean ab) {

		// The hook is chosen by the front-end bean's type, and hB is cast to the paired persistent
		// type, so a mismatched pair throws ClassCastException. Other types skip straight to the
		// superclass hook.
		if (ab instanceof TimerBean)
			timer2TimerBean((Timer) hB, (TimerBean) ab);
		else if (ab instanceof TimerHistoryBean)
			timerHistory2timerHistoryBean((TimerHistory) hB, (TimerHistoryBean) ab);
		else if (ab instanceof SchedulerBean)
			scheduler2schedulerBean((Scheduler)hB, (SchedulerBean)ab);

		// Runs after the specific hook, so the superclass hook receives a bean whose fields are
		// already filled. Its result is cast to FrontendBean.
		return (FrontendBean) super.customConvertHB2AB(hB, ab);
	}

	private void timer2TimerBean(Timer hB, TimerBean ab) {

		// With a null cron string, cronStringPojo stays untouched. A parse failure is logged and
		// swallowed, so conversion goes on without the pojo.
		if (hB.getCronString() != null){
			try {
				ab.setCronStringPojo(CronStringParser.getCronPojo(hB.getCronString()));
			} catch (Exception e) {
				log.error(e);
			}
		}
	}

	private void timerHistory2timerHistoryBean(TimerHistory hB, TimerHistoryBean ab) {

		// Each link of the chain (timerWork, then timer, then scheduler or family, and work) is
		// null-checked. A missing link leaves its flat fields unset instead of failing.
		if (hB.getTimerWork() != null)
		{
			TimerWork tw = hB.getTimerWork();
			if (tw.getTimer() != null)
			{
				ab.setTimer_name(tw.getTimer().getName());
				if (tw.getTimer().getScheduler() != null)
				{
					ab.setScheduler_id(tw.getTimer().getScheduler().getId());
					ab.setScheduler_name(tw.getTimer().getScheduler().getName());
				}
				if (tw.getTimer().getFamily() != null) {
					ab.setFamily_id(tw.getTimer().getFamily().getId());
					ab.setFamily_name(tw.getTimer().getFamily().getName());
				}
			}
			if (tw.getWork() != null)
				ab.setWork_name(tw.getWork().getName());
		}
	}

	private void scheduler2schedulerBean(Scheduler hB, SchedulerBean ab){

		// The bare prefix is the fallback label. Any state other than 0 or 1 keeps
		// "scheduler.state." with nothing appended, while state 1 gives "scheduler.state.1".
		ab.setStateName("scheduler.state.");

		if (hB.getState() == 0) {
			ab.setStateName("scheduler.state.0");
		}
		else if (hB.getState() == 1) {
			ab.setStateName("scheduler.state.1");
		}
	}
	

	@Override
	protected Bean customConvertAB2HB(AbstractBean ab, Bean hB) {

		// The hook is chosen by the persistent bean's type, and ab is cast to the paired front-end
		// type, so a mismatch throws ClassCastException. Unlisted types go straight to the
		// superclass hook.
		if (hB instanceof Timer)
			timerBean2Timer((TimerBean) ab, (Timer) hB);
		else if (hB instanceof TimerWorkProp)
			timerWorkPropBean2TimerWorkProp((WorkPropBean) ab, (TimerWorkProp) hB);
		else if (hB instanceof Work)
			workBean2Work((WorkBean) ab, (Work) hB);
		else if (hB instanceof WorkProp)
			workPropBean2WorkProp((WorkPropBean) ab, (WorkProp) hB);
		else if (hB instanceof Family)
			familyBean2Family((FamilyBean) ab, (Family) hB);
		else if (hB instanceof TimerHistory)
			timerHistoryBean2timerHistory((TimerHistoryBean) ab, (TimerHistory) hB);
		else if (hB instanceof ClassName)
			classNameBean2ClassName((ClassNameBean) ab, (ClassName) hB);

		// The superclass hook runs last, and its result is returned as is.
		return super.customConvertAB2HB(ab, hB);
	}

	private void timerBean2Timer(TimerBean ab, Timer hB) 
	{
		// The composite key needs both realm and id, or it is reset to null. For example, realm R
		// with id 5 gives CompositeKey(R, 5), while id 5 with no realm clears the key.
		hB.setCompositeKey(ab.getRealm() != null && ab.getId() != null ? new CompositeKey(ab.getRealm(), ab.getId()) : null);
		// Reuses the family already on the timer so its other fields survive. The family, new or
		// reused, is attached to the timer only when a family id or name is supplied.
		Family family = hB.getFamily();
		if( family == null )
		{
			family = new Family();
		}
		if (ab.getFamilyId() != null  || ab.getFamily_name() != null)
		{
			if (ab.getFamilyId() != null)
			{
				family.setId(ab.getFamilyId());
				// The family key is built only when a realm is present; without one, only the
				// plain id is set.
				if(ab.getRealm()!= null)
				{
					family.setCompositeKey(new CompositeKey(ab.getRealm(), ab.getFamilyId()));
				}
			}
			if (ab.getFamily_name() != null)
				family.setName(ab.getFamily_name());
			hB.setFamily(family);
		}
		// Unlike the reading direction, a cron pojo that cannot be formatted stops the conversion:
		// the error is logged, then rethrown as IllegalArgumentException.
		if (ab.getCronStringPojo() != null)
		{
			try {
				hB.setCronString(CronStringParser.getCronString(ab.getCronStringPojo()));
			} catch (Exception e) {
				log.error(e);
				throw new IllegalArgumentException(e);
			}
		}
	}

	/**
	 * Same rule as the timer: the key is set only when both realm and id are present, otherwise it
	 * is reset to null.
	 */
	private static void timerWorkPropBean2TimerWorkProp(WorkPropBean ab, TimerWorkProp hB) 
	{
		hB.setCompositeKey(ab.getRealm() != null && ab.getId() != null ? new CompositeKey(ab.getRealm(), ab.getId()) : null);
	}

	private static void workBean2Work(WorkBean ab, Work hB) 
	{
		hB.setCompositeKey(ab.getRealm() != null && ab.getId() != null ? new CompositeKey(ab.getRealm(), ab.getId()) : null);
		// Copies className_id directly, matching the field override registered for Work.
		hB.setClassNameId(ab.getClassName_id());		
	}

	private static void workPropBean2WorkProp(WorkPropBean ab , WorkProp hB) 
	{
		hB.setCompositeKey(ab.getRealm() != null && ab.getId() != null ? new CompositeKey(ab.getRealm(), ab.getId()) : null);
	}
	
	private static void familyBean2Family(FamilyBean ab, Family hB) 
	{
		hB.setCompositeKey(ab.getRealm() != null && ab.getId() != null ? new CompositeKey(ab.getRealm(), ab.getId()) : null);
	}
	
	private static void classNameBean2ClassName(ClassNameBean ab, ClassName hB) 
	{
		hB.setCompositeKey(ab.getRealm() != null && ab.getId() != null ? new CompositeKey(ab.getRealm(), ab.getId()) : null);
	}
	
	private static void timerHistoryBean2timerHistory(TimerHistoryBean ab, TimerHistory hB) 
	{
		hB.setCompositeKey(ab.getRealm() != null && ab.getId() != null ? new CompositeKey(ab.getRealm(), ab.getId()) : null);
		
		// Each link (timerWork, timer, scheduler, family, work) is reused or created up front. A
		// link is attached to its parent only when a flat field for it is non-null, so a bean with
		// all such fields null leaves the history's timerWork as it was.
		TimerWork tw = hB.getTimerWork();
		if (tw == null) tw = new TimerWork();
		Timer t = tw.getTimer();
		if (t == null) t = new Timer();
		Scheduler s = t.getScheduler();
		if (s == null) s = new Scheduler();
		Family f = t.getFamily();
		if (f == null) f = new Family();
		Work w = tw.getWork();
		if (w == null) w = new Work();
		// Example: scheduler_id 3 with no name sets the scheduler's id to 3, then wires scheduler
		// into timer, timer into timerWork, and timerWork into the history.
		if (ab.getScheduler_id() != null || ab.getScheduler_name() != null )
		{
			if (ab.getScheduler_id() != null) s.setId(ab.getScheduler_id());
			if (ab.getScheduler_name() != null) s.setName(ab.getScheduler_name());
			t.setScheduler(s);
			tw.setTimer(t);
			hB.setTimerWork(tw);
		}
		
		// Family fields follow the same rule as in timerBean2Timer: the key is built only with a
		// realm, and a name alone just sets the name.
		if (ab.getFamily_id() != null || ab.getFamily_name() != null ) 
		{
			if (ab.getFamily_id() != null)
			{
				f.setId(ab.getFamily_id());
				if(ab.getRealm()!= null)
				{
					f.setCompositeKey(new CompositeKey(ab.getRealm(), ab.getFamily_id()));
				}
			}
			if (ab.getFamily_name() != null) f.setName(ab.getFamily_name());
			t.setFamily(f);
			tw.setTimer(t);
			hB.setTimerWork(tw);
		}
		// A timer name alone still attaches the timer and timerWork. A Timer created above then
		// carries no scheduler or family unless those blocks ran.
		if (ab.getTimer_name() != null)
		{
			t.setName(ab.getTimer_name());
			tw.setTimer(t);
			hB.setTimerWork(tw);
		}
		if (ab.getWork_name() != null)
		{
			w.setName(ab.getWork_name());
			tw.setWork(w);
			hB.setTimerWork(tw);
		}
		// Only the timer id is set on timerWork here; whether a Timer object is linked depends on
		// the blocks above.
		if (ab.getTimerWork_timerId() != null)
		{
			tw.setTimerId(ab.getTimerWork_timerId());
			hB.setTimerWork(tw);
		}
	}
}
