/* Efeitos das páginas: ordenação das tabelas e mensagens que aparecem aos poucos */
$(function() {
	if ($.fn.tablesorter) {
		$("table.tablesorter").tablesorter();
	}
	$(".feedbackPanel").hide().fadeIn("slow");
});
