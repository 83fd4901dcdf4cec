package cn.elrotec.base.dto;

/**
 * The plain answers of the security handlers and the batch deletes.
 */
public class Result {

	public static ResultDto success() {
		return of(0, "success");
	}

	public static ResultDto unauthorized() {
		return of(401, "unauthorized");
	}

	public static ResultDto forbidden() {
		return of(403, "forbidden");
	}

	private static ResultDto of(int code, String msg) {
		ResultDto result = new ResultDto();
		result.setCode(code);
		result.setMsg(msg);
		return result;
	}
}
