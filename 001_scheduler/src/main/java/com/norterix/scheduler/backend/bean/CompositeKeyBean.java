package com.norterix.scheduler.backend.bean;

import com.norterix.scheduler.backend.bean.key.CompositeKey;
import com.engiweb.pm.entity.Bean;

import java.io.Serializable;

/**
 * Base of the entities keyed by realm and id: their id and realm are the parts
 * of their {@link CompositeKey}.
 */
public abstract class CompositeKeyBean extends Bean {

	private static final long serialVersionUID = 1L;

	private CompositeKey compositeKey;

	public CompositeKey getCompositeKey() {
		return compositeKey;
	}

	public void setCompositeKey(CompositeKey compositeKey) {
		this.compositeKey = compositeKey;
	}

	private CompositeKey key() {
		if (compositeKey == null) {
			compositeKey = new CompositeKey();
		}
		return compositeKey;
	}

	/**
	 * @return the id, 0 while there is none
	 */
	@Override
	public long getId() {
		return compositeKey == null || compositeKey.getId() == null ? 0 : compositeKey.getId();
	}

	@Override
	public void setId(long id) {
		key().setId(id);
	}

	public void setId(Long id) {
		key().setId(id);
	}

	public Long getRealm() {
		return compositeKey == null ? null : compositeKey.getRealm();
	}

	public void setRealm(Long realm) {
		key().setRealm(realm);
	}

	/**
	 * @return the composite key once both its parts are set, else null
	 */
	@Override
	public Serializable getKey() {
		return compositeKey == null || compositeKey.getRealm() == null || compositeKey.getId() == null ? null
				: compositeKey;
	}
}
