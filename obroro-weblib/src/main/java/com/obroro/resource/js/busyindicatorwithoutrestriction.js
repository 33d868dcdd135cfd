/* Mostra o indicador de ocupado (#busyindicator) em todo envio de formulário e clique de link */
$(function() {
	$("form").submit(function() { $("#busyindicator").show(); });
	$("a[href]").not("[href^='#']").click(function() { $("#busyindicator").show(); });
});
