/*
 * JPA entity for one user row, with Lombok supplying accessors, equals and the constructors that
 * the services and tests call; the full constructor takes the id, then the name.
 */
package ec.gob.epmmop.bio.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Row of Userinfo; the id is the user's cedula.
 */
@Entity
@Table(name = "Userinfo")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UsuarioBio implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "Userid")
	private String id;

	@Column(name = "Name")
	private String name;

}
