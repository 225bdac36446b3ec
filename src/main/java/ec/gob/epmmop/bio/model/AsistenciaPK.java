/*
 * Composite key embedded in an attendance mark. Lombok's equals and hashCode cover both fields, so
 * one user can hold many marks as long as each time differs.
 */
package ec.gob.epmmop.bio.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Key of Checkinout: the user's cedula and the time of the mark.
 */
@Embeddable
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AsistenciaPK implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "Userid")
	private String userid;

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Column(name = "CheckTime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date checkTime;

}
