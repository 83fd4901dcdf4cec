package cn.elrotec.base.dto;

import java.util.List;

/**
 * A list answer: count is the number of rows in all, size the number of rows in data.
 */
public class PageResult<T> extends ResultDto {

	private List<T> data;

	private long count;

	private int size;

	public PageResult() {
	}

	public PageResult(List<T> data, long count) {
		this.data = data;
		this.count = count;
		this.size = data.size();
	}

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
