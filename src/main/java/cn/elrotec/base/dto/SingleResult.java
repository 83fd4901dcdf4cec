/*
 * Carries one value in data beside the inherited code and msg; a new instance keeps code 0 unless
 * it is set.
 */
package cn.elrotec.base.dto;

public class SingleResult<T> extends ResultDto {

	private T data;

	public SingleResult() {
	}

	public SingleResult(T data) {
		this.data = data;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
