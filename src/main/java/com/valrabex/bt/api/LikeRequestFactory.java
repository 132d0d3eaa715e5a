/*
 * Builds POST params for liking, unliking and reporting a product purchase. Each starts from
 * RequestFactory.build, so the user id, access token and api host are already included.
 */
package com.valrabex.bt.api;

import com.androidex.http.params.HttpTaskParams;

import static com.valrabex.bt.api.RequestFactory.build;

public class LikeRequestFactory {

	public static HttpTaskParams like(String id, String category) {
		return build("POST", "/product/like").put("product_id", id).put("category", category);
	}

	public static HttpTaskParams unlike(String id) {
		return build("POST", "/product/unlike").put("product_id", id);
	}

	public static HttpTaskParams buyReport(String accessToken, String productId, String reportType, String count) {
		// The report type and count are passed as the caller's strings, unchanged.
		return build("POST", "/product/report").put("access_token", accessToken).put("product_id", productId)
				.put("type", reportType).put("count", count);
	}
}
