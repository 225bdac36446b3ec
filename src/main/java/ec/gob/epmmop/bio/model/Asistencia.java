/*
 * JPA entity for one Checkinout row, identified by the embedded AsistenciaPK. Lombok generates its
 * accessors, equals, hashCode and both constructors.
 */
package ec.gob.epmmop.bio.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Table(name = "Checkinout")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Asistencia implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Composite key object; the JDBC insert reads only its userid.
	 */
	@EmbeddedId
	private AsistenciaPK datosEntradaSalidaPK;

	@Column(name = "CheckType")
	private String checkType;

	@Column(name = "Sensorid")
	private String sensorid;

	@Column(name = "Checked")
	private Boolean checked;
	
	@Column(name = "WorkType")
	private Integer workType;
	
	@Column(name = "AttFlag")
	private Integer attFlag;

}
