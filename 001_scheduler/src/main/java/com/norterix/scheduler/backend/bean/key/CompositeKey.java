/*
 * Key value for entities identified by a realm together with an id, both nullable Long values.
 * Equality and hashing use both fields, so two keys match only when realm and id are each equal or
 * each null.
 */
package com.norterix.scheduler.backend.bean.key;

import com.engiweb.pm.dao.entity.AhBeanKey;

import java.io.Serializable;
import java.util.Objects;

/**
 * 
 *CompositeKey.
 *Primary key made of the realm and the id.
 */
public class CompositeKey extends AhBeanKey implements Serializable {

	
	public static final String COPYRIGHT = 
			"Licensed Materials - Property of Sample Vendor\n" +
			"5725-T18\n" + 
			"(C)Copyright Sample Vendor 2014-2016.\n" + 
			"US Government Users Restricted Rights - Use, duplication or\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	
	private static final long serialVersionUID = -7735865293800851379L;
	
	private Long realm; 
	
	private Long id; 

	public CompositeKey() {		
		super();
	}

	public CompositeKey(Long realm, Long id) {
		super();
		this.realm = realm;
		this.id = id;
	}

	public Long getRealm() {
		return realm;
	}

	public void setRealm(Long realm) {
		this.realm = realm;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Objects.equals makes a null field match only a null field, and instanceof lets a subclass
	 * instance compare equal.
	 */
	public boolean equals(Object other) {
		if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof CompositeKey) ) return false;
		CompositeKey castOther = (CompositeKey) other;		 
		return ( Objects.equals(this.getRealm(), castOther.getRealm()) ) 
		&& ( Objects.equals(this.getId(), castOther.getId()) );
	}
   
	   /**
	    * Folds both fields in with factors 17 and 37, a null counting as 0, and intValue keeps
	    * only the low 32 bits. Example: realm 1 and id 2 give 37*17+1 = 630, then 37*630+2 =
	    * 23312.
	    */
	   public int hashCode() {
	         int result = 17;
	         result = 37 * result + (getRealm()==null ? 0 : this.getRealm().intValue() );
	         result = 37 * result + (getId()==null ? 0 : this.getId().intValue() );
	         return result;
	   }
}
