package com.w88.until;

/** One built-in ring: its raw resource id, length, size, file name and display name. */
public class RingVo {
	/**
	 * Every field is 0 or null until its setter runs; the setters store what they get, unchecked.
	 */
	private int _id;
	private String _len;
	private String _size;
	private String _name;
	private String _remark;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String get_len() {
		return _len;
	}

	public void set_len(String _len) {
		this._len = _len;
	}

	public void set_size(String _size) {
		this._size = _size;
	}

	public void set_name(String _name) {
		this._name = _name;
	}

	public String get_remark() {
		return _remark;
	}

	public void set_remark(String _remark) {
		this._remark = _remark;
	}
}
