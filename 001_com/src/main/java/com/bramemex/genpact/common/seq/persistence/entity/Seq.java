/*
 * Maps one row of t_common_seq, which holds a sequence's name, minimum, length, next value and
 * rules. The same table also gives each new row its id. The table generator keeps its own counter
 * in the "next" column of the row whose "name" is "seq_generator_id", and adds 1 per insert
 * because allocationSize is 1. The row with that name is the one SeqManager treats as the default
 * sequence.
 */
package com.bramemex.genpact.common.seq.persistence.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.commons.lang.builder.ToStringBuilder;

@Entity
@Table(name = "t_common_seq")
public class Seq implements Serializable {

	// Fields
	private Long seqId;
	/**
	 * Maps column "name". This is also the column the id generator searches to find its own
	 * counter row.
	 */
	private String seqName;

	private Long seqMin;

	private Integer seqLength;

	/**
	 * Maps column "next". For the "seq_generator_id" row, this is the counter the id generator
	 * reads and increments.
	 */
	private Integer next;

	private String rules;

	// Constructors

	/** default constructor */
	public Seq() {
	}

	/** minimal constructor */
	public Seq(Long id) {
		this.seqId = id;
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy=GenerationType.TABLE,generator="seq_default_pk_gen")
	@TableGenerator(name = "seq_default_pk_gen", 
					table = "t_common_seq",
	                pkColumnName = "name", 
	                valueColumnName = "next", 
	                pkColumnValue = "seq_generator_id",
	                allocationSize = 1,
	                initialValue = 1)
	@Column(name = "id", unique = true, nullable = false)
	public Long getSeqId() {
		return this.seqId;
	}

	public void setSeqId(Long id) {
		this.seqId = id;
	}

	@Column(name = "name", nullable = false)
	public String getSeqName() {
		return this.seqName;
	}

	public void setSeqName(String name) {
		this.seqName = name;
	}

	@Column(name = "min", nullable = false)
	public Long getSeqMin() {
		return this.seqMin;
	}

	public void setSeqMin(Long min) {
		this.seqMin = min;
	}

	@Column(name = "length", nullable = false)
	public Integer getSeqLength() {
		return this.seqLength;
	}

	public void setSeqLength(Integer length) {
		this.seqLength = length;
	}

	@Column(name = "next", nullable = false)
	public Integer getNext() {
		return this.next;
	}

	public void setNext(Integer next) {
		this.next = next;
	}

	@Column(name = "rules")
	public String getRules() {
		return this.rules;
	}

	public void setRules(String rules) {
		this.rules = rules;
	}

	@Override
	public String toString() {
		// Lists every field by reflection, so fields added later show up without changing this
		// method.
		return ToStringBuilder.reflectionToString(this);
	}
	
}
