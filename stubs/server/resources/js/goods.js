function btGetPageContent(device){
	var res = {status: 0};
	var price = document.querySelector('[data-price]');
	if(price){
		res.status = 1;
		res.data = {url: window.location.href, price: price.getAttribute('data-price')};
	}
	res = JSON.stringify(res);
	if(device == 'android'){
		androidHandler.callbackResult(res);
	}else{
		return res;
	}
}
