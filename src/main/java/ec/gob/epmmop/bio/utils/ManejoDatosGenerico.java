/*
 * Base for data-access classes: each subclass supplies the EntityManager, and the inherited create
 * persists the given entity through it.
 */
package ec.gob.epmmop.bio.utils;

import javax.persistence.EntityManager;

public abstract class ManejoDatosGenerico<T> {

	private Class<T> entityClass;

	public ManejoDatosGenerico(Class<T> entityClass) {
		this.entityClass = entityClass;
	}

	protected abstract EntityManager getEntityManager();

	public void create(T entity) {
		getEntityManager().persist(entity);
	}

}
