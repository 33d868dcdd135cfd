/* Mostra o indicador de ocupado (#busyindicator) enquanto uma chamada Ajax está em curso */
$(function() {
	if (typeof Wicket != "undefined" && Wicket.Ajax) {
		Wicket.Ajax.registerPreCallHandler(function() { $("#busyindicator").show(); });
		Wicket.Ajax.registerPostCallHandler(function() { $("#busyindicator").hide(); });
		Wicket.Ajax.registerFailureHandler(function() { $("#busyindicator").hide(); });
	}
});
